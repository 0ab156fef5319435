/*
 * Builds the image card binding by finding required children under the root ConstraintLayout, and
 * throws if any of them is absent. Otherwise the found views become final fields and getRoot
 * returns the root. Going by the lookups, the field containerEmpty holds the img_type view,
 * imgType holds txt_description and imgCenter holds txt_title.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;

public final class ImageCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView containerEmpty;

  @NonNull
  public final AppCompatTextView imgType;

  @NonNull
  public final AppCompatTextView imgCenter;

  public ImageCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView containerEmpty,
      @NonNull AppCompatTextView imgType, @NonNull AppCompatTextView imgCenter) {
    this.rootView = rootView;
    this.containerEmpty = containerEmpty;
    this.imgType = imgType;
    this.imgCenter = imgCenter;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageCardBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the given root is not a ConstraintLayout.
    ConstraintLayout root = (ConstraintLayout) rootView;
    int id;
    // Each step stores its id before the lookup, so breaking out leaves id at the first missing
    // view. For example, if txt_description is absent, the message ends with that view's resource
    // name and the txt_title lookup never runs.
    missingId: {
      id = ResourceIds.ViewIds.img_type;
      ImageView containerEmpty = ViewBindings.findChildViewById(rootView, id);
      if (containerEmpty == null) {
        break missingId;
      }

      // the centre image only has to be present, it is not kept in the binding
      id = ResourceIds.ViewIds.img_bratebex_center;
      ImageView centerImage = ViewBindings.findChildViewById(rootView, id);
      if (centerImage == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.txt_description;
      AppCompatTextView imgType = ViewBindings.findChildViewById(rootView, id);
      if (imgType == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.txt_title;
      AppCompatTextView imgCenter = ViewBindings.findChildViewById(rootView, id);
      if (imgCenter == null) {
        break missingId;
      }

      return new ImageCardBinding(root, containerEmpty, imgType, imgCenter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
