/*
 * Declares the data binding for a large product row: it holds the row's poster image and its image
 * container, plus three bindable variables, a VPProduct, a ProductPageListener and a
 * TrackingPayload. Concrete subclasses implement the three setters, the getters here read the
 * fields back, and inflate builds the concrete instance from the row layout.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.executor.TrackingPayload;
import app.resources.LayoutIds;
import product.ui.ProductPageListener;

import com.google.android.material.imageview.ShapeableImageView;
import com.bratebex.android.vc2.model.VPProduct;

public abstract class BigRowBinding extends ViewDataBinding {

  public static final int defaultVariant = 0;

  @NonNull
  public final ShapeableImageView bigRowPoster;

  @NonNull
  public final ConstraintLayout bigRowImage;

  @Bindable
  public VPProduct mProduct;

  @Bindable
  public ProductPageListener mActionProduct;

  @Bindable
  public TrackingPayload mProductRights;

  public BigRowBinding(DataBindingComponent _bindingComponent, View _root,
      ShapeableImageView bigRowPoster, ConstraintLayout bigRowImage) {
    // The trailing 0 is the count of observable local fields, so this binding has no observable
    // fields of its own for the base class to track.
    super((Object) _bindingComponent, _root, 0);
    this.bigRowPoster = bigRowPoster;
    this.bigRowImage = bigRowImage;
  }

  public abstract void setProduct(@Nullable VPProduct product);

  public abstract void setProductRights(@Nullable TrackingPayload productRights);

  public abstract void setActionProduct(@Nullable ProductPageListener actionProduct);

  @Nullable
  public VPProduct getProduct() {
    return mProduct;
  }

  @Nullable
  public TrackingPayload getProductRights() {
    return mProductRights;
  }

  @Nullable
  public ProductPageListener getActionProduct() {
    return mActionProduct;
  }

  /** Inflates section_block_bigrow_item; the binding mapper builds the concrete binding. */
  @NonNull
  public static BigRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing null as the last argument supplies no DataBindingComponent to the inflated binding.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.section_block_bigrow_item, root, attachToRoot, null);
  }

}
