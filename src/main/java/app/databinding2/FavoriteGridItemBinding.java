package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.resources.LayoutIds;

/**
 * Binding of favorite_grid_item, one title of the post-signup favourites grid: its poster, and the
 * overlay and thumb-up shown while it is picked. FavoriteThumbBinding is the concrete binding.
 */
public abstract class FavoriteGridItemBinding extends ViewDataBinding {

  @NonNull
  public final ShapeableImageView favoriteImage;

  @NonNull
  public final ImageView thumbUpImage;

  @NonNull
  public final View viewOverlay;

  public FavoriteGridItemBinding(DataBindingComponent _bindingComponent, View _root,
      ShapeableImageView favoriteImage, ImageView thumbUpImage, View viewOverlay) {
    super((Object) _bindingComponent, _root, 0);
    this.favoriteImage = favoriteImage;
    this.thumbUpImage = thumbUpImage;
    this.viewOverlay = viewOverlay;
  }

  /** Inflates favorite_grid_item; the binding mapper builds the concrete binding. */
  @NonNull
  public static FavoriteGridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.favorite_grid_item, root, attachToRoot, null);
  }
}
