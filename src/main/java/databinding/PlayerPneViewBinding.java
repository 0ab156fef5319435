/*
 * Wraps the already inflated next-episode view, a LinearLayout root, and finds its
 * play_next_button inside it. bind is its only factory, and PlayerBinding.inflate calls it with
 * the view under pne_view.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bratebex.android.R;

/**
 * View binding for R.layout.player_pne_view (included in R.layout.player): the next-episode prompt
 * and its play-next button.
 */
public final class PlayerPneViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout pneViewRoot;
  @NonNull
  public final Button playNextButton;

  private PlayerPneViewBinding(@NonNull LinearLayout pneViewRoot, @NonNull Button playNextButton) {
    this.pneViewRoot = pneViewRoot;
    this.playNextButton = playNextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return pneViewRoot;
  }

  @NonNull
  public static PlayerPneViewBinding bind(@NonNull View rootView) {
    // The button is searched only below the passed root, so it must be a descendant of that
    // LinearLayout.
    return new PlayerPneViewBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.play_next_button));
  }
}
