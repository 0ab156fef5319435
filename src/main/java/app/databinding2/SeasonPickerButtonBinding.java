/*
 * View binding for the season picker button layout. inflate builds the layout, finds the guideline
 * and then the button, and returns a binding holding them with the root. If a lookup fails, it
 * throws an error naming the first id it could not find.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import com.bratebex.android.R;

import com.google.android.material.button.MaterialButton;

public final class SeasonPickerButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final MaterialButton seasonPickerButton;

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

  /**
   * Inflates season_picker_button with no parent; the caller attaches the returned root.
   */
  @NonNull
  public static SeasonPickerButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes do not become layout parameters, so they
    // take effect only through how the caller attaches it.
    View root = inflater.inflate(R.layout.season_picker_button, null, false);
    int id = ViewIds.guideline;
    Guideline guideline = ViewBindings.findChildViewById(root, id);
    // The button is looked up only after the guideline is found, so at the throw, id names
    // whichever lookup failed.
    if (guideline != null) {
      id = ViewIds.season_picker_button;
      MaterialButton button = ViewBindings.findChildViewById(root, id);
      if (button != null) {
        return new SeasonPickerButtonBinding((ConstraintLayout) root, guideline, button);
      }
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
