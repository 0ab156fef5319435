/*
 * Holds the verify-account screen's title, description, two buttons and a
 * ContentLoadingProgressBar. inflate finds these views by id and passes them to a public
 * constructor, so callers can also build the binding from views they already hold. No handlers or
 * state are set here; callers drive the buttons and the progress bar.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bratebex.android.R;

/**
 * View binding for R.layout.fragment_household_verify_account: the TV account verification screen, built by its fragment.
 */
public final class FragmentHouseholdVerifyAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final Button secondaryButton;
  @NonNull
  public final Button primaryButton;
  @NonNull
  public final TextView descriptionText;
  @NonNull
  public final ContentLoadingProgressBar progressBar;

  /**
   * Parameter order is title, secondary, primary, description, progress. Secondary comes before
   * primary, so positional calls must follow this order.
   */
  public FragmentHouseholdVerifyAccountBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText, @NonNull Button secondaryButton, @NonNull Button primaryButton, @NonNull TextView descriptionText, @NonNull ContentLoadingProgressBar progressBar) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.secondaryButton = secondaryButton;
    this.primaryButton = primaryButton;
    this.descriptionText = descriptionText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHouseholdVerifyAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_household_verify_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each id maps in order to the matching parameter, and the root must be a ConstraintLayout.
    return new FragmentHouseholdVerifyAccountBinding((ConstraintLayout) root, root.findViewById(R.id.household_verify_title), root.findViewById(R.id.household_verify_secondary), root.findViewById(R.id.household_verify_primary), root.findViewById(R.id.household_verify_description), root.findViewById(R.id.household_verify_progress));
  }
}
