package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * View binding with a FrameLayout root. Only the description text and the button are exposed as
 * fields.
 */
public final class BlockDescriptionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final MaterialButton soltadorButton;

  public BlockDescriptionBinding(@NonNull FrameLayout rootView,
      @NonNull TextView blockDescription, @NonNull ConstraintLayout logoLottie,
      @NonNull MaterialButton soltadorRoot) {
    this.rootView = rootView;
    this.descriptionText = blockDescription;
    this.soltadorButton = soltadorRoot;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
