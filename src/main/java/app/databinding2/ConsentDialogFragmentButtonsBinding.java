/*
 * Holds view-binding references for a consent dialog's button row: a ConstraintLayout root and its
 * negative and positive buttons, with the root returned by getRoot.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConsentDialogFragmentButtonsBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  public ConsentDialogFragmentButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button consentButtonNegative, @NonNull Button consentButtonPositive) {
    this.rootView = rootView;
    // The consentButtonNegative and consentButtonPositive arguments are stored as negativeButton
    // and positiveButton.
    negativeButton = consentButtonNegative;
    positiveButton = consentButtonPositive;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
