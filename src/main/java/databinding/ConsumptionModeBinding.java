/*
 * Inflates the consumption-mode layout and binds its title, its description and its two buttons.
 * The constructor is private, so inflate is the only way to create one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bratebex.android.R;

/**
 * View binding for R.layout.consumption_mode: the notice's title and text and its two buttons.
 */
public final class ConsumptionModeBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView descriptionText;
  @NonNull
  public final Button addToMyListButton;
  @NonNull
  public final Button dismissButton;

  /**
   * Each field is looked up by id in the inflated root, so the layout must contain all four ids.
   */
  private ConsumptionModeBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.titleText = rootView.findViewById(R.id.titleText);
    this.descriptionText = rootView.findViewById(R.id.descriptionText);
    this.addToMyListButton = rootView.findViewById(R.id.addToMyListButton);
    this.dismissButton = rootView.findViewById(R.id.dismissButton);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsumptionModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToParent false, so parent only supplies layout params; the view is added
    // by hand below when asked.
    View root = inflater.inflate(R.layout.consumption_mode, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return new ConsumptionModeBinding(root);
  }
}
