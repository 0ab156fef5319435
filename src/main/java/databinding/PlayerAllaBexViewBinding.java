/*
 * Wraps an already inflated view whose root is a FrameLayout. It has no inflate method and is only
 * built through bind, which PlayerBinding.inflate calls with the view found under alla_bex_view.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for R.layout.player_alla_bex_view (included in R.layout.player): post-play under the
 * shrunk player.
 */
public final class PlayerAllaBexViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout allaBexViewRoot;

  private PlayerAllaBexViewBinding(@NonNull FrameLayout allaBexViewRoot) {
    this.allaBexViewRoot = allaBexViewRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return allaBexViewRoot;
  }

  @NonNull
  public static PlayerAllaBexViewBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the passed view is not a FrameLayout.
    return new PlayerAllaBexViewBinding((FrameLayout) rootView);
  }
}
