/*
 * Binds the my_profile layout. inflate inflates it against the parent without attaching and adds
 * it to the parent if asked. The constructor then finds the profile_content BrowseConstraintLayout
 * from the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bratebex.android.R;
import com.bratebex.android.core.view.BrowseConstraintLayout;

/**
 * View binding for R.layout.my_profile: the TV "my profile" screen, its profiles row and actions
 * in one content layout.
 */
public final class MyProfileBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final BrowseConstraintLayout profileContent;

  private MyProfileBinding(@NonNull View rootView) {
    this.rootView = rootView;
    // The root is not cast, so any root view type works, but the profile_content child must be a
    // BrowseConstraintLayout or this assignment throws ClassCastException.
    this.profileContent = rootView.findViewById(R.id.profile_content);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MyProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new MyProfileBinding(root);
  }
}
