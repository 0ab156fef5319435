/*
 * Inflates the section layout, whose root is a leanback BrowseFrameLayout, and exposes only that
 * root. No child views are looked up, so callers reach them through getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.BrowseFrameLayout;
import androidx.viewbinding.ViewBinding;

import com.bratebex.android.R;

/**
 * View binding for R.layout.fragment_tv_section: the frame holding the section's program grid.
 */
public final class FragmentTvSectionBinding implements ViewBinding {
  @NonNull
  private final BrowseFrameLayout rootView;

  private FragmentTvSectionBinding(@NonNull BrowseFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BrowseFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tv_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The layout's root must be a BrowseFrameLayout, or this cast throws ClassCastException; a
    // true attachToParent needs a non-null parent.
    return new FragmentTvSectionBinding((BrowseFrameLayout) root);
  }
}
