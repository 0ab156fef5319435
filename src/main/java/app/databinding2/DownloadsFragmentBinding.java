package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.materialswitch.MaterialSwitch;

/**
 * View binding for the downloads screen. It holds final references to the layout's views, each set
 * once in the constructor and never reassigned.
 */
public final class DownloadsFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialSwitch barrierTop;

  @NonNull
  public final Group childSwitch;

  @NonNull
  public final RecyclerView childSwitchLayout;

  @NonNull
  public final ManageDevicesAction containerTopButtons;

  @NonNull
  public final ImageView downloadRecyclerView;

  @NonNull
  public final LinearLayout downloadOfflineCardLayout;

  @NonNull
  public final LinearLayout editDownloadsImage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView storageInfoText;

  /**
   * Views are stored in parameter order. Two neighbours are both LinearLayouts, so swapping them
   * still compiles but binds the wrong view.
   */
  public DownloadsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull MaterialSwitch barrierTop,
      @NonNull Group childSwitch, @NonNull RecyclerView childSwitchLayout,
      @NonNull ManageDevicesAction containerTopButtons, @NonNull ImageView downloadRecyclerView,
      @NonNull LinearLayout fragmentDownloadOfflineCardLayout,
      @NonNull LinearLayout imgEditDownloads, @NonNull Toolbar layoutEditDownloads,
      @NonNull TextView layoutStorageInfo) {
    this.rootView = rootView;
    this.appBar = appbar;
    this.barrierTop = barrierTop;
    this.childSwitch = childSwitch;
    this.childSwitchLayout = childSwitchLayout;
    this.containerTopButtons = containerTopButtons;
    this.downloadRecyclerView = downloadRecyclerView;
    this.downloadOfflineCardLayout = fragmentDownloadOfflineCardLayout;
    this.editDownloadsImage = imgEditDownloads;
    this.toolbar = layoutEditDownloads;
    this.storageInfoText = layoutStorageInfo;
  }

  /**
   * Returns the layout's top view, the same object passed in as rootView.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
