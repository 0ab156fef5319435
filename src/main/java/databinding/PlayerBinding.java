/*
 * Binds the player layout: a FrameLayout root holding the player container, the media3 PlayerView,
 * a background image with its Group, a loading title and subtitle, and two nested bindings.
 * inflate inflates the layout without attaching and adds it to the parent if asked. It then looks
 * up each direct view by id. It also builds the nested PlayerPneViewBinding and
 * PlayerAllaBexViewBinding by calling their bind methods on the views under pne_view and
 * alla_bex_view. Callers reach those nested views through pneView and allaBexView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import com.bratebex.android.R;

/**
 * View binding for R.layout.player: the poster, the program info and the player controls laid
 * under the playback fragment's own views, and the playback itself with its loading background
 * and titles, the next-episode prompt and post-play.
 */
public final class PlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final ConstraintLayout playerContainer;
  @NonNull
  public final PlayerView playerView;
  @NonNull
  public final ImageView backgroundImageView;
  /**
   * A ConstraintLayout Group does not hold the views it references as children; it sets their
   * visibility together.
   */
  @NonNull
  public final Group backgroundGroup;
  @NonNull
  public final TextView loadingTitleView;
  @NonNull
  public final TextView loadingSubTitleView;
  /**
   * Built from the view with id pne_view, so that id names the included layout's LinearLayout
   * root.
   */
  @NonNull
  public final PlayerPneViewBinding pneView;
  @NonNull
  public final PlayerAllaBexViewBinding allaBexView;

  private PlayerBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout playerContainer,
      @NonNull PlayerView playerView, @NonNull ImageView backgroundImageView,
      @NonNull Group backgroundGroup, @NonNull TextView loadingTitleView,
      @NonNull TextView loadingSubTitleView, @NonNull PlayerPneViewBinding pneView,
      @NonNull PlayerAllaBexViewBinding allaBexView) {
    this.rootView = rootView;
    this.playerContainer = playerContainer;
    this.playerView = playerView;
    this.backgroundImageView = backgroundImageView;
    this.backgroundGroup = backgroundGroup;
    this.loadingTitleView = loadingTitleView;
    this.loadingSubTitleView = loadingSubTitleView;
    this.pneView = pneView;
    this.allaBexView = allaBexView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each findViewById result is cast to its constructor parameter's type, so a view of another
    // type under one of these ids throws ClassCastException here.
    return new PlayerBinding((FrameLayout) root, root.findViewById(R.id.player_container),
        root.findViewById(R.id.player_view), root.findViewById(R.id.background_image_view),
        root.findViewById(R.id.background_group), root.findViewById(R.id.loading_title_view),
        root.findViewById(R.id.loading_sub_title_view),
        PlayerPneViewBinding.bind(root.findViewById(R.id.pne_view)),
        PlayerAllaBexViewBinding.bind(root.findViewById(R.id.alla_bex_view)));
  }
}
