/*
 * Holds a ConstraintLayout root with a start-watching button, a carousel RecyclerView and a
 * description text; it only stores the constructor arguments and returns the root from getRoot.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class StartWatchingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton startWatchingButton;

  @NonNull
  public final RecyclerView carouselRecycler;

  @NonNull
  public final TextView descriptionText;

  /**
   * Arguments are stored by position, not by parameter name. The second argument is the button;
   * the third, a RecyclerView, becomes carouselRecycler; and the fourth, a TextView, becomes
   * descriptionText.
   */
  public StartWatchingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonStartWatching, @NonNull RecyclerView guidelineLeft,
      @NonNull TextView guidelineRight) {
    this.rootView = rootView;
    this.startWatchingButton = buttonStartWatching;
    this.carouselRecycler = guidelineLeft;
    this.descriptionText = guidelineRight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
