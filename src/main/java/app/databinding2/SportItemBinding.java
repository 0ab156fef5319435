package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Plain view binding with no variables and no dirty tracking; it only holds the views passed to
 * the constructor.
 */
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

  /**
   * Always the same ConstraintLayout instance that was passed in as rootView.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
