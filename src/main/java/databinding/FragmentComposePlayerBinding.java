/*
 * Inflates the compose player layout and keeps its container, player view, loading bar and
 * background image. All four are looked up once in inflate and passed to a constructor that only
 * stores them. getRoot returns the FrameLayout root, not the player container.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import com.bratebex.android.R;

/**
 * View binding for R.layout.fragment_compose_player: the playback, its loading indicator and
 * background image, in the player container.
 */
public final class FragmentComposePlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  /**
   * Parent layout of the player views, separate from the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout playerContainer;
  @NonNull
  public final PlayerView playerView;
  @NonNull
  public final ProgressBar loadingView;
  @NonNull
  public final ImageView backgroundImage;

  private FragmentComposePlayerBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout playerContainer, @NonNull PlayerView playerView,
      @NonNull ProgressBar loadingView, @NonNull ImageView backgroundImage) {
    this.rootView = rootView;
    this.playerContainer = playerContainer;
    this.playerView = playerView;
    this.loadingView = loadingView;
    this.backgroundImage = backgroundImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComposePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its layout parameters and attached only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_compose_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Arguments follow the constructor's order: container, player, loading bar, background image.
    // The root must be a FrameLayout.
    return new FragmentComposePlayerBinding((FrameLayout) root,
        root.findViewById(R.id.player_container), root.findViewById(R.id.player_view),
        root.findViewById(R.id.loading_view), root.findViewById(R.id.background_image));
  }
}
