/*
 * Exposes the views of an upcoming-product grid card, including a nested UpcomingEventBinding for
 * the description area. It also declares two bindable variables, a VPProduct and a
 * ProductPageListener. A concrete subclass implements the two abstract setters, and those setters
 * are how callers hand values to the binding and through it to these views.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.bratebex.android.vc2.model.VPProduct;
import com.bratebex.android.vc2.view.extensions.VPTextViewWithSecondary;

import product.ui.ProductPageListener;

public abstract class CategoryGridUpcomingItemBinding extends ViewDataBinding {

  // views
  @NonNull
  public final ShapeableImageView thumbnailView;
  @NonNull
  public final ConstraintLayout cardLayout;
  /**
   * The description area is a child binding rather than a plain view, so its own variables and
   * pending work are reached through that binding object.
   */
  @NonNull
  public final UpcomingEventBinding descriptionContainer;
  @NonNull
  public final MaterialTextView genreView;
  @NonNull
  public final VPTextViewWithSecondary upcomingHolderView;
  @NonNull
  public final VPTextViewWithSecondary synopsisView;
  @NonNull
  public final Button actorsButton;
  // variables
  @Bindable
  public VPProduct product;
  @Bindable
  public ProductPageListener productPageListener;
  // values
  public static final int DEFAULT_INDEX = 0;

  public CategoryGridUpcomingItemBinding(DataBindingComponent bindingComponent, View root,
      ShapeableImageView productItemThumbnail, ConstraintLayout productItemLayout,
      UpcomingEventBinding productItemDescriptionContainer, MaterialTextView productItemGenre,
      VPTextViewWithSecondary productItemHolder, VPTextViewWithSecondary productItemSynopsis,
      Button productPreviewCastButton) {
    // One local field is reserved for change tracking. Which observable or nested binding occupies
    // it is decided by the concrete subclass.
    super((Object) bindingComponent, root, 1);
    this.thumbnailView = productItemThumbnail;
    this.cardLayout = productItemLayout;
    this.descriptionContainer = productItemDescriptionContainer;
    this.genreView = productItemGenre;
    this.upcomingHolderView = productItemHolder;
    this.synopsisView = productItemSynopsis;
    this.actorsButton = productPreviewCastButton;
  }

  /**
   * The annotation allows null, and how a null product is shown is left to the subclass
   * implementation.
   */
  public abstract void setProduct(@Nullable VPProduct product);

  /**
   * This setter receives the ProductPageListener variable, and the annotation allows null here as
   * well.
   */
  public abstract void setContent(@Nullable ProductPageListener productPageListener);
}
