/*
 * Binds the views of a sport list item with view binding. inflate inflates the layout, then looks
 * up the play icon, image, progress bar and metadata text in that order. It wraps them, together
 * with the ConstraintLayout root, in a holder whose fields are final, and getRoot hands that root
 * back to callers.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.bratebex.android.R;
import app.resources.ViewIds;
import app.resources.LayoutIds;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class SportItemBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView playIcon;

  @NonNull
  public final ShapeableImageView sportListImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView metadataText;

  public SportItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView playIcon, @NonNull ShapeableImageView sportListImage,
      @NonNull ProgressBar progressBar, @NonNull TextView metadataText) {
    this.rootView = rootView;
    this.playIcon = playIcon;
    this.sportListImage = sportListImage;
    this.progressBar = progressBar;
    this.metadataText = metadataText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates list_item_sport_list; a missing view throws, naming its id.
   */
  @NonNull
  public static SportItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards keeps the layout params
    // generated from parent while still letting the caller choose whether to attach. parent must
    // be non-null when attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(LayoutIds.list_item_sport_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // id always holds the id of the lookup in progress, so a failed lookup can still name its
    // view. For example, if the play icon is found but iv_sport_list is not, the nested ifs fall
    // through with id set to iv_sport_list.
    int id = R.id.play_icon;
    AppCompatImageView playIcon = ViewBindings.findChildViewById(root, id);
    if (playIcon != null) {
      id = ViewIds.iv_sport_list;
      ShapeableImageView sportListImage = ViewBindings.findChildViewById(root, id);
      if (sportListImage != null) {
        id = ViewIds.progress_bar;
        ProgressBar progressBar = ViewBindings.findChildViewById(root, id);
        if (progressBar != null) {
          id = R.id.metadata_text;
          TextView metadataText = ViewBindings.findChildViewById(root, id);
          if (metadataText != null) {
            // The cast requires the layout's root to be a ConstraintLayout. Any other root type
            // throws ClassCastException here.
            return new SportItemBinding((ConstraintLayout) root, playIcon, sportListImage, progressBar, metadataText);
          }
        }
      }
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
