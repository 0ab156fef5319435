/*
 * Holds typed references to a bottom sheet's title and cancel text views and offers a static
 * inflate entry point. The object returned from inflate is a concrete subclass that fills these
 * two fields.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

public abstract class BottomSheetBinding extends ViewDataBinding {

  // views
  @NonNull
  public final TextView titleView;
  @NonNull
  public final TextView cancelView;
  // values
  public static final int DEFAULT_INDEX = 0;

  public BottomSheetBinding(DataBindingComponent bindingComponent, View root, TextView titleView,
      TextView bottomSheetCancel) {
    // A local field count of 0 means this binding tracks no observable fields or nested bindings
    // for change notification.
    super((Object) bindingComponent, root, 0);
    this.titleView = titleView;
    this.cancelView = bottomSheetCancel;
  }

  /** Inflates welcome_consumption_mode_bottom_sheet_layout; the binding mapper builds the concrete binding. */
  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false inflates a root that is not attached anywhere, so
    // the caller must place the root view in a hierarchy itself.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.welcome_consumption_mode_bottom_sheet_layout, null, false, null);
  }
}
