package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the root, a Guideline used only for positioning and the season picker button.
 */
public final class SeasonPickerButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final MaterialButton seasonPickerButton;

  /**
   * No lookup is done here, so the views must come from the inflated season picker layout.
   */
  public SeasonPickerButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull MaterialButton seasonPickerButton) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.seasonPickerButton = seasonPickerButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
