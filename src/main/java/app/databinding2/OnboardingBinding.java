/*
 * Abstract data binding for an onboarding screen. It holds references to header and bottom images,
 * a background button, continue text, a message view, a logo container and a ConstraintLayout
 * field named topGuideline, and it declares no bindable variables.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class OnboardingBinding extends ViewDataBinding {

  public static final int DEFAULT_FLAGS = 0;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final MaterialButton backgroundButton;

  @NonNull
  public final TextView continueText;

  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final ConstraintLayout topGuideline;

  @NonNull
  public final View messageView;

  @NonNull
  public final FrameLayout logoLayout;

  public OnboardingBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView headerImage, MaterialButton backgroundButton, TextView continueText,
      ImageView bottomImage, ConstraintLayout topGuideline, View messageView,
      FrameLayout logoLayout) {
    // Zero observable slots, since this binding declares no variables that can notify changes.
    super((Object) _bindingComponent, _root, 0);
    this.headerImage = headerImage;
    this.backgroundButton = backgroundButton;
    this.continueText = continueText;
    this.bottomImage = bottomImage;
    this.topGuideline = topGuideline;
    this.messageView = messageView;
    this.logoLayout = logoLayout;
  }

}
