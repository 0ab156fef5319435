/*
 * Inflates the create-account layout and exposes its root and the one button found by the
 * household_button id. The public constructor also accepts views a caller already holds.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bratebex.android.R;

/**
 * View binding for R.layout.household_create_account: the TV "create a new account" screen.
 */
public final class HouseholdCreateAccountBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final Button button;

  public HouseholdCreateAccountBinding(@NonNull View rootView, @NonNull Button button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HouseholdCreateAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.household_create_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The button has no click listener yet; callers set one. A true attachToParent needs a
    // non-null parent.
    return new HouseholdCreateAccountBinding((View) root, root.findViewById(R.id.household_button));
  }
}
