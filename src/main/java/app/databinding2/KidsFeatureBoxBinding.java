/*
 * Abstract data-binding base for the kids feature box layout. It holds six views as final fields,
 * declares no bindable variables and contains no logic of its own.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

public abstract class KidsFeatureBoxBinding extends ViewDataBinding {
  @NonNull
  public final DiscreteScrollView discreteScrollView;

  @NonNull
  public final View kidsFeatureBlockRecycler;

  @NonNull
  public final ImageView kidsFeatureBoxBackgroundGradient;

  @NonNull
  public final ImageView kidsFeatureBoxBackgroundViewNext;

  @NonNull
  public final ImageView kidsFeatureBoxBackgroundViewPrevious;

  @NonNull
  public final View kidsFeatureBoxScrollviewGradient;

  public KidsFeatureBoxBinding(DataBindingComponent _bindingComponent, View _root,
      DiscreteScrollView discreteScrollView, View kidsFeatureBlockRecycler,
      ImageView kidsFeatureBoxBackgroundGradient, ImageView kidsFeatureBoxBackgroundViewNext,
      ImageView kidsFeatureBoxBackgroundViewPrevious, View kidsFeatureBoxScrollviewGradient) {
    // Zero local field slots are passed, so this layout has no observable objects to register.
    super((Object) _bindingComponent, _root, 0);
    // Each constructor argument is assigned unchecked to the field of the same name.
    this.discreteScrollView = discreteScrollView;
    this.kidsFeatureBlockRecycler = kidsFeatureBlockRecycler;
    this.kidsFeatureBoxBackgroundGradient = kidsFeatureBoxBackgroundGradient;
    this.kidsFeatureBoxBackgroundViewNext = kidsFeatureBoxBackgroundViewNext;
    this.kidsFeatureBoxBackgroundViewPrevious = kidsFeatureBoxBackgroundViewPrevious;
    this.kidsFeatureBoxScrollviewGradient = kidsFeatureBoxScrollviewGradient;
  }
}
