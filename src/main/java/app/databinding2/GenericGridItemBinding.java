/*
 * Abstract data binding for a product grid item with an image layer, texts, progress bars, a
 * badge, an auth icon and a play button. It holds the view references and the bindable inputs:
 * playability, watched state, playback listener, tracking data, product flow and position. The
 * subclass sets each input through an abstract setter, and inflate creates the layout through the
 * data-binding library.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kotlinx.coroutines.flow.StateFlow;

import com.bratebex.android.vc2.model.VPProduct;
import com.bratebex.tracking.dto.VPTrackingBlockDto;
import com.bratebex.tracking.dto.VPTrackingContentDto;

import product.ui.ProductPageListener;

import app.resources.LayoutIds;

public abstract class GenericGridItemBinding extends ViewDataBinding {

  @NonNull
  public final View overlay;

  @NonNull
  public final ImageView bottomGradient;

  @NonNull
  public final ConstraintLayout moreInfoContainer;

  @NonNull
  public final ProgressBar itemProgress;

  /**
   * A nested binding for an included layout, not a plain view.
   */
  @NonNull
  public final ProductBinding watchedProgress;

  @NonNull
  public final Layer itemImageLayer;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView imdbRatingText;

  @NonNull
  public final ProgressBar primaryProgress;

  @NonNull
  public final AppCompatImageView authIcon;

  @NonNull
  public final TextView playButton;

  @NonNull
  public final TextView secondaryTitle;

  @NonNull
  public final ImageView badgeImage;

  /**
   * Boxed types, so this and the other Boolean and Integer inputs can be null as well as hold a
   * value.
   */
  @Bindable
  public Boolean mIsPlayable;

  @Bindable
  public Boolean mIsWatched;

  @Bindable
  public ProductPageListener mPlaybackState;

  /**
   * Holds the nested CreativePresentation type of the tracking content DTO, not the whole DTO.
   */
  @Bindable
  public VPTrackingContentDto.Creative.CreativePresentation mTrackingContent;

  /**
   * Holds a StateFlow of the product rather than a single product value.
   */
  @Bindable
  public StateFlow<VPProduct> mProductResource;

  @Bindable
  public Integer mPosition;

  @Bindable
  public VPTrackingBlockDto mTrackingBlock;

  public GenericGridItemBinding(DataBindingComponent _bindingComponent, View _root,
      View overlay, ImageView bottomGradient, ConstraintLayout moreInfoContainer,
      ProgressBar itemProgress, ProductBinding watchedProgress, Layer itemImageLayer,
      TextView descriptionText, TextView imdbRatingText, ProgressBar primaryProgress,
      AppCompatImageView authIcon, TextView playButton, TextView secondaryTitle,
      ImageView badgeImage) {
    // The 2 reserves two observable slots for the subclass to register changing inputs in.
    super((Object) _bindingComponent, _root, 2);
    this.overlay = overlay;
    this.bottomGradient = bottomGradient;
    this.moreInfoContainer = moreInfoContainer;
    this.itemProgress = itemProgress;
    this.watchedProgress = watchedProgress;
    this.itemImageLayer = itemImageLayer;
    this.descriptionText = descriptionText;
    this.imdbRatingText = imdbRatingText;
    this.primaryProgress = primaryProgress;
    this.authIcon = authIcon;
    this.playButton = playButton;
    this.secondaryTitle = secondaryTitle;
    this.badgeImage = badgeImage;
  }

  public abstract void setIsPlayable(@Nullable Boolean isPlayable);

  public abstract void setIsWatched(@Nullable Boolean isWatched);

  public abstract void setPlaybackState(@Nullable ProductPageListener playbackState);

  public abstract void setTrackingContent(
      @Nullable VPTrackingContentDto.Creative.CreativePresentation trackingContent);

  public abstract void setProductResource(
      @Nullable StateFlow<VPProduct> productResource);

  public abstract void setPosition(@Nullable Integer position);

  public abstract void setTrackingBlock(@Nullable VPTrackingBlockDto trackingBlock);

  /**
   * Inflates the sortings grid item layout with attachToRoot false and the default
   * DataBindingComponent. The library picks the binding class for that layout, and the cast
   * assumes it is a subclass of this one.
   */
  @NonNull
  public static GenericGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // A null root is accepted; then no parent supplies layout parameters for the item.
    return (GenericGridItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.generic_grid_item_sortings, root, false, defaultComponent);
  }
}
