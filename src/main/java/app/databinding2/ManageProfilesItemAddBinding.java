/*
 * View binding for the "add profile" list item. inflate inflates the layout without attaching it,
 * then looks up three children by id in a fixed order. If any is missing, it throws a
 * NullPointerException naming the first missing id; otherwise it builds the binding from the root
 * and two of the found views.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ManageProfilesItemAddBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView background;

  /**
   * Fields take the parameters by position: avatar gets the ImageView and background gets the
   * TextView.
   */
  public ManageProfilesItemAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView framelayoutAvatar, @NonNull TextView imageviewBackground) {
    this.rootView = rootView;
    this.avatar = framelayoutAvatar;
    this.background = imageviewBackground;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageProfilesItemAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // With attachToRoot false, parent only supplies layout parameters, so the caller must add the
    // view itself.
    View root = inflater.inflate(LayoutIds.manage_profiles_item_add, parent, false);
    // Holds the id of the last lookup, so the error below names the view that was missing.
    int id;
    // Any break jumps to the error path below; the block is left normally only through the return
    // once all three views are found.
    missingId: {
      // The avatar frame must be present but is not kept in the binding
      id = ViewIds.framelayout_avatar;
      FrameLayout framelayoutAvatar = ViewBindings.findChildViewById(root, id);
      if (framelayoutAvatar == null) {
        break missingId;
      }

      id = ViewIds.imageview_background;
      ImageView imageviewBackground = ViewBindings.findChildViewById(root, id);
      if (imageviewBackground == null) {
        break missingId;
      }

      id = ViewIds.profile_name;
      TextView profileName = ViewBindings.findChildViewById(root, id);
      if (profileName == null) {
        break missingId;
      }

      // Assumes the layout's root is a ConstraintLayout; any other root class throws
      // ClassCastException.
      return new ManageProfilesItemAddBinding((ConstraintLayout) root, imageviewBackground,
          profileName);
    }
    // getResourceName gives the full "package:type/name" form, so the message names the id
    // unambiguously.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
