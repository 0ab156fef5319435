/*
 * Declares an abstract data binding for a product's action area. It holds nine view references: a
 * countdown timer and its container, the play icon and progress bar, the my-list label, icon and
 * title, and two further layouts. It also holds three bindable variables. Subclasses implement the
 * setters for the action state and the listener, and the constructor only stores the views.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ProductDetailView;
import product.ui.ProductPageListener;

import com.bratebex.android.vc2.view.countdowntimer.VPCountdownTimerView;
import com.bratebex.tracking.facades.TrackingHandler;

public abstract class ProductActionBinding extends ViewDataBinding {

  @Bindable
  public ProductDetailView actionState;
  @Bindable
  public ProductPageListener actionProduct;

  public ProductActionBinding(DataBindingComponent component, View view, VPCountdownTimerView countdownTimerView,
      ConstraintLayout countdownContainer,
      AppCompatImageView playIcon, TextView mylistLabel,
      ImageView mylistIcon,
      TextView mylistTitle,
      ProgressBar playProgress, ConstraintLayout playActionLayout,
      ConstraintLayout authProgressLayout) {

    // The 1 tells the base class to track one observable local field for this binding.
    super((Object) component, view, 1);

    // The final view fields are declared further down the class. Java lets the constructor assign
    // them wherever in the class they appear.
    this.countdownTimerView = countdownTimerView;
    this.countdownContainer = countdownContainer;
    this.playIcon = playIcon;
    this.mylistLabel = mylistLabel;
    this.mylistIcon = mylistIcon;
    this.mylistTitle = mylistTitle;
    this.playProgress = playProgress;
    this.playActionLayout = playActionLayout;
    this.authProgressLayout = authProgressLayout;
  }

  public abstract void setActionState(@Nullable ProductDetailView actionState);

  /**
   * Unlike actionState and actionProduct, this variable has no abstract setter declared in this
   * class.
   */
  @Bindable
  public TrackingHandler trackingHandler;

  public abstract void setActionProduct(@Nullable ProductPageListener actionProduct);

  @NonNull
  public final VPCountdownTimerView countdownTimerView;
  @NonNull
  public final ConstraintLayout countdownContainer;

  @NonNull
  public final AppCompatImageView playIcon;

  @NonNull
  public final TextView mylistLabel;

  @NonNull
  public final ImageView mylistIcon;
  @NonNull
  public final TextView mylistTitle;

  @NonNull
  public final ProgressBar playProgress;
  @NonNull
  public final ConstraintLayout playActionLayout, authProgressLayout;
}
