package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

/**
 * Base binding of bottom_sheet_consumption_mode_product_page, the sheet a paid product shows in
 * consumption mode instead of playing; {@link ConsumptionModeBinding} is the concrete binding.
 */
public abstract class BottomSheetConsumptionModeProductPageBinding extends ViewDataBinding {

  // views
  /** The cancel text; a click dismisses the sheet. */
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView sectionText;
  /** The my-list icon. */
  @NonNull
  public final ImageView descriptionImage;
  @NonNull
  public final LinearLayout myListLayout;

  public BottomSheetConsumptionModeProductPageBinding(DataBindingComponent bindingComponent, View root,
      TextView cancel, TextView sectionText, ImageView myListImage, LinearLayout myListLayout) {
    // 0 observable slots, so nothing is registered for field changes.
    super((Object) bindingComponent, root, 0);
    this.titleText = cancel;
    this.sectionText = sectionText;
    this.descriptionImage = myListImage;
    this.myListLayout = myListLayout;
  }

  @NonNull
  public static BottomSheetConsumptionModeProductPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The binding mapper builds the concrete binding for the layout's root tag. */
  @NonNull
  public static BottomSheetConsumptionModeProductPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.bottom_sheet_consumption_mode_product_page, root, attachToRoot, null);
  }
}
