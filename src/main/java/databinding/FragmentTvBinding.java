/*
 * Inflates the TV channels layout and keeps the channel list, an empty-state Group and two
 * progress bars. These are found by id in inflate and stored by the constructor. The Group lets
 * callers show or hide all empty-state views with one visibility call.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bratebex.android.R;

/**
 * View binding for R.layout.fragment_tv: the channel list, the grid's empty-state group and the
 * two progress bars.
 */
public final class FragmentTvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final RecyclerView channelList;
  @NonNull
  public final Group emptyGroup;
  /**
   * A separate bar from loadingProgressBar; nothing here links the two, so callers choose which
   * one to show.
   */
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final ProgressBar loadingProgressBar;

  private FragmentTvBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView channelList,
      @NonNull Group emptyGroup, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar loadingProgressBar) {
    this.rootView = rootView;
    this.channelList = channelList;
    this.emptyGroup = emptyGroup;
    this.progressBar = progressBar;
    this.loadingProgressBar = loadingProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its layout parameters and attached only on request, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Arguments follow the constructor's order: list, empty group, progress bar, loading bar. The
    // root must be a ConstraintLayout.
    return new FragmentTvBinding((ConstraintLayout) root, root.findViewById(R.id.channel_list),
        root.findViewById(R.id.empty_group), root.findViewById(R.id.progress_bar),
        root.findViewById(R.id.loading_progress_bar));
  }
}
