/*
 * Abstract data-binding base for a product item layout. It keeps final references to plain views
 * and to nested bindings of included layouts (availability, metadata info, action, number grid,
 * upcoming event). It also declares two bindable variables, a ProductPageListener and a
 * ProductDetailView, whose setters a subclass implements.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.databinding.ProductDetailView;
import product.ui.ProductPageListener;

public abstract class ProductItemBinding extends ViewDataBinding {
  /**
   * The value 0 is assigned in the static initializer rather than at the declaration, so it is not
   * a compile-time constant and is not inlined into code that reads it.
   */
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Typed as the nested binding of an included layout; its views are reached through that binding
   * object.
   */
  @NonNull
  public final ProductAvailabilityBinding productHeader;

  @NonNull
  public final Barrier availabilityBarrier;

  @NonNull
  public final Barrier barrierCol1;

  @NonNull
  public final Guideline barrierRow3;

  /**
   * Holds a ProductMetadataInfoBinding, which is a nested binding and not a constraint helper.
   */
  @NonNull
  public final ProductMetadataInfoBinding barrierRow4;

  /**
   * Holds a ProductActionBinding for the action include.
   */
  @NonNull
  public final ProductActionBinding guideline;

  @NonNull
  public final NumberGridBinding infoLayout;

  @NonNull
  public final TextView metadataAction;

  @NonNull
  public final LinearLayout metadataFields;

  @NonNull
  public final ProgressBar productNewEpisodesBadge;

  @NonNull
  public final MaterialTextView productNewEpisodesLayout;

  @NonNull
  public final ShapeableImageView productPreviewWatchedProgressbar;

  @NonNull
  public final Space productSynopsisTextview;

  @NonNull
  public final UpcomingEventBinding productThumbnail;

  @Bindable
  public ProductPageListener mProductModel;

  @Bindable
  public ProductDetailView mMetadataModel;

  public ProductItemBinding(DataBindingComponent _bindingComponent, View _root,
      ProductAvailabilityBinding productHeader, Barrier availabilityBarrier, Barrier barrierCol1,
      Guideline barrierRow3, ProductMetadataInfoBinding barrierRow4, ProductActionBinding guideline,
      NumberGridBinding infoLayout, TextView metadataAction, LinearLayout metadataFields,
      ProgressBar productNewEpisodesBadge, MaterialTextView productNewEpisodesLayout,
      ShapeableImageView productPreviewWatchedProgressbar, Space productSynopsisTextview,
      UpcomingEventBinding productThumbnail) {
    // Six local field slots are reserved for observables that a subclass registers with
    // updateRegistration, so slot indices must stay below 6.
    super((Object) _bindingComponent, _root, 6);
    this.productHeader = productHeader;
    this.availabilityBarrier = availabilityBarrier;
    this.barrierCol1 = barrierCol1;
    this.barrierRow3 = barrierRow3;
    this.barrierRow4 = barrierRow4;
    this.guideline = guideline;
    this.infoLayout = infoLayout;
    this.metadataAction = metadataAction;
    this.metadataFields = metadataFields;
    this.productNewEpisodesBadge = productNewEpisodesBadge;
    this.productNewEpisodesLayout = productNewEpisodesLayout;
    this.productPreviewWatchedProgressbar = productPreviewWatchedProgressbar;
    this.productSynopsisTextview = productSynopsisTextview;
    this.productThumbnail = productThumbnail;
  }

  public abstract void setProductModel(@Nullable ProductPageListener productModel);

  public abstract void setMetadataModel(@Nullable ProductDetailView metadataModel);
}
