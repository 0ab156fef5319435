/*
 * Abstract data binding for a screen with a progress bar, loading, details, title and pin-code
 * texts, and a forgot-pincode view. It holds the view references and the model variable that the
 * subclass observes and binds.
 */
package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.galnonex.GalnoNexModelObservable;

public abstract class GalnoNexBinding extends ViewDataBinding {

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final TextView detailsText;

  @NonNull
  public final View forgotPincodeView;

  @NonNull
  public final TextView pinCodeLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Set through the subclass's setVariable, which also registers the model for change callbacks.
   */
  @Bindable
  public GalnoNexModelObservable mModel;

  public GalnoNexBinding(DataBindingComponent _bindingComponent, View _root,
      ProgressBar progressBar, TextView loadingText, TextView detailsText,
      View forgotPincodeView, TextView pinCodeLayout, TextView titleText) {
    // The 1 reserves one observable slot, which the subclass fills with the model through
    // updateRegistration(0, ...).
    super((Object) _bindingComponent, _root, 1);
    this.progressBar = progressBar;
    this.loadingText = loadingText;
    this.detailsText = detailsText;
    this.forgotPincodeView = forgotPincodeView;
    this.pinCodeLayout = pinCodeLayout;
    this.titleText = titleText;
  }

}
