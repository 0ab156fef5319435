package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the downloads screen's top buttons (container_top_buttons), shown while nothing is
 * downloaded.
 */
public final class ManageDevicesAction implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ManageDevicesAction(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageDevicesAction bind(@NonNull View rootView) {
    return new ManageDevicesAction((LinearLayout) rootView);
  }
}
