/*
 * Wraps one inflated profile tile and exposes its ConstraintLayout root and four child views.
 * inflate builds the view tree and passes it to bind. bind looks up the circle fill, edit mark,
 * name and selected mark in that order inside a labeled block. The first failed lookup breaks out
 * while id still names that view, and the code after the block turns it into an exception.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Binding of one profile tile of the manage-profiles list: the avatar circle, the name, and the
 * edit and selected marks.
 */
public final class ManageProfilesItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView profileCircleFill;

  @NonNull
  public final ImageView profileEdit;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final ImageView profileSelected;

  public ManageProfilesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView profileCircleFill, @NonNull ImageView profileEdit,
      @NonNull TextView profileName, @NonNull ImageView profileSelected) {
    this.rootView = rootView;
    this.profileCircleFill = profileCircleFill;
    this.profileEdit = profileEdit;
    this.profileName = profileName;
    this.profileSelected = profileSelected;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageProfilesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the tile's own root, while the parent still
    // supplies layout params; an attachToParent of true then requires a non-null parent for
    // addView.
    View root = inflater.inflate(LayoutIds.manage_profiles_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageProfilesItemBinding bind(@NonNull View root) {
    int id;
    // Each successful lookup falls through to the next, and only reaching the return skips the
    // throw after the block; a break leaves id set to the view that was not found.
    missingId: {
      id = ViewIds.profile_circle_fill;
      ImageView profileCircleFill = ViewBindings.findChildViewById(root, id);
      if (profileCircleFill == null) {
        break missingId;
      }

      id = ViewIds.profile_edit;
      ImageView profileEdit = ViewBindings.findChildViewById(root, id);
      if (profileEdit == null) {
        break missingId;
      }

      id = ViewIds.profile_name;
      TextView profileName = ViewBindings.findChildViewById(root, id);
      if (profileName == null) {
        break missingId;
      }

      id = ViewIds.profile_selected;
      ImageView profileSelected = ViewBindings.findChildViewById(root, id);
      if (profileSelected == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with another root type fails here with
      // ClassCastException after all four children were found.
      return new ManageProfilesItemBinding((ConstraintLayout) root, profileCircleFill, profileEdit,
          profileName, profileSelected);
    }
    // For example, a tile without the edit mark reaches this line with id equal to profile_edit,
    // and the message carries that id's full package:type/entry name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
