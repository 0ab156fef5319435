/*
 * Inflates the background layout and passes its root, player view and cross-fader to a constructor
 * that only stores them. The video view and the image switcher are looked up in inflate rather
 * than in the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import com.bratebex.android.R;
import com.bratebex.android.features.background.CrossFadeImageViewSwitcher;

/**
 * View binding for R.layout.fragment_background: the background video and, over it, the
 * cross-fading background image.
 */
public final class FragmentBackgroundBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final PlayerView backgroundVideo;
  @NonNull
  public final CrossFadeImageViewSwitcher crossFader;

  /**
   * Stores views that inflate has already found; no lookup happens here.
   */
  private FragmentBackgroundBinding(@NonNull FrameLayout rootView,
      @NonNull PlayerView backgroundVideo, @NonNull CrossFadeImageViewSwitcher crossFader) {
    this.rootView = rootView;
    this.backgroundVideo = backgroundVideo;
    this.crossFader = crossFader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root must be a FrameLayout. The two children are found by id and passed in the
    // constructor's order, video first.
    return new FragmentBackgroundBinding((FrameLayout) root,
        root.findViewById(R.id.background_video), root.findViewById(R.id.cross_fader));
  }
}
