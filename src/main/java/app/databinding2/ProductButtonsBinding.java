/*
 * Abstract data-binding base for a product's action buttons (watch, buy, rent, info and my-list),
 * with a ConstraintLayout Flow helper among them. It stores the views and the bindable product and
 * declares setProduct for a subclass.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.bratebex.android.vc2.model.VPProduct;

public abstract class ProductButtonsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buyButton;

  /**
   * A Flow helper lays out the views it references in a row or wrapped lines; it is not their
   * parent view.
   */
  @NonNull
  public final Flow promoBuyRentLayout;

  @NonNull
  public final MaterialButton promoInfo;

  @NonNull
  public final MaterialButton promoMyList;

  @NonNull
  public final MaterialButton rentButton;

  @NonNull
  public final MaterialButton watchButton;

  @Bindable
  public VPProduct mProduct;

  public ProductButtonsBinding(DataBindingComponent _bindingComponent, View _root,
      MaterialButton buyButton, Flow promoBuyRentLayout, MaterialButton promoInfo,
      MaterialButton promoMyList, MaterialButton rentButton, MaterialButton watchButton) {
    // 0 observed local fields means changes inside VPProduct are not watched, so the buttons
    // refresh only through setProduct or a full rebind.
    super((Object) _bindingComponent, _root, 0);
    this.buyButton = buyButton;
    this.promoBuyRentLayout = promoBuyRentLayout;
    this.promoInfo = promoInfo;
    this.promoMyList = promoMyList;
    this.rentButton = rentButton;
    this.watchButton = watchButton;
  }

  /**
   * Takes the product whose buttons are shown; the annotation allows null.
   */
  public abstract void setProduct(@Nullable VPProduct product);
}
