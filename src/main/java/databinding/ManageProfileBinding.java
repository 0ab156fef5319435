/*
 * Binds fragment_tv_manage_profiles, keeping its root as a plain View and exposing the
 * BrowseConstraintLayout with id manage_profiles_browse_layout. Here the child is looked up in the
 * constructor, so inflate only inflates, attaches if asked, and passes the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.bratebex.android.core.view.BrowseConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bratebex.android.R;

/**
 * View binding for R.layout.fragment_tv_manage_profiles: the TV profile management screen.
 */
public final class ManageProfileBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final BrowseConstraintLayout browseLayout;

  private ManageProfileBinding(@NonNull View rootView) {
    this.rootView = rootView;
    // The lookup runs once, and the field keeps that view for the binding's life; the child must
    // be a BrowseConstraintLayout or the assignment throws.
    this.browseLayout = rootView.findViewById(R.id.manage_profiles_browse_layout);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tv_manage_profiles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ManageProfileBinding(root);
  }
}
