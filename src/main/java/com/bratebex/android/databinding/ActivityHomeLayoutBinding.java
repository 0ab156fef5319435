package com.bratebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import com.bratebex.android.R;

/**
 * Binding for R.layout.activity_home_layout, the TV home activity's layout: the navigation host
 * of its screens over the background. The lifecycle owner is kept for the layout's observers.
 */
public final class ActivityHomeLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @Nullable
  private LifecycleOwner lifecycleOwner;

  private ActivityHomeLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @Nullable
  public LifecycleOwner getLifecycleOwner() {
    return lifecycleOwner;
  }

  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    this.lifecycleOwner = lifecycleOwner;
  }

  @NonNull
  public static ActivityHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return new ActivityHomeLayoutBinding(inflater.inflate(R.layout.activity_home_layout, null, false));
  }
}
