package com.bratebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.BrowseFrameLayout;
import androidx.leanback.widget.SearchBar;
import androidx.viewbinding.ViewBinding;

import com.bratebex.android.R;

/**
 * View binding for R.layout.fragment_search, the TV search: the title, the search bar and the
 * results container inside a browse frame.
 */
public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;
  @NonNull
  public final ViewGroup rootLayout;
  @NonNull
  public final BrowseFrameLayout browseFrame;
  @NonNull
  public final SearchBar searchBar;
  @NonNull
  public final TextView titleView;

  private FragmentSearchBinding(@NonNull ViewGroup rootView) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.browseFrame = rootView.findViewById(R.id.search_browse_frame);
    this.searchBar = rootView.findViewById(R.id.search_bar);
    this.titleView = rootView.findViewById(R.id.search_title);
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragmentSearchBinding((ViewGroup) root);
  }
}
