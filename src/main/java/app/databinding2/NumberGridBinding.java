/*
 * Abstract data-binding base for a grid of six product-detail text views and one ConstraintLayout.
 * It stores the views and the bindable ProductDetailView, and declares setModel for a subclass
 * that fills the texts from the model.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ProductDetailView;

public abstract class NumberGridBinding extends ViewDataBinding {
  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView fiveText;

  @NonNull
  public final TextView fourText;

  @NonNull
  public final TextView oneText;

  @NonNull
  public final TextView sixText;

  @NonNull
  public final TextView threeText;

  @NonNull
  public final ConstraintLayout twoLayout;

  /**
   * The bindable model, whose property changes are observed through local field slot 0 as reserved
   * in the constructor.
   */
  @Bindable
  public ProductDetailView mModel;

  public NumberGridBinding(DataBindingComponent _bindingComponent, View _root,
      TextView countText, TextView tvFive, TextView tvFour, TextView tvOne, TextView tvSix,
      TextView tvThree, ConstraintLayout tvTwo) {
    // one observed local field: the model
    super((Object) _bindingComponent, _root, 1);
    this.countText = countText;
    this.fiveText = tvFive;
    this.fourText = tvFour;
    this.oneText = tvOne;
    this.sixText = tvSix;
    this.threeText = tvThree;
    this.twoLayout = tvTwo;
  }

  /**
   * NumberGridBindingImpl implements this by registering the model in observed slot 0, storing it
   * and scheduling a rebind.
   */
  public abstract void setModel(@Nullable ProductDetailView model);
}
