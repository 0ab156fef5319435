/*
 * Binds the downloads screen, whose ConstraintLayout root holds: the app bar and toolbar; a switch
 * with its Group; a nested top-buttons binding; the downloads list and the offline card; the edit
 * controls; and a storage-info row. bind looks up each required child by id in a fixed order,
 * binds the top-buttons container through ManageDevicesAction.bind, and passes everything to the
 * constructor. The first absent view aborts the chain with an exception naming it. All fields are
 * final, and getRoot returns the root.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.materialswitch.MaterialSwitch;

import com.bratebex.android.R;

public final class DownloadsFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * A Barrier only positions other views in the constraint layout and draws nothing, but bind
   * still requires it to exist.
   */
  @NonNull
  public final Barrier barrierTop;

  @NonNull
  public final MaterialSwitch childSwitch;

  /**
   * A ConstraintLayout Group does not contain views: its visibility setting applies to each view
   * it references.
   */
  @NonNull
  public final Group childSwitchLayout;

  /**
   * This field is a nested binding rather than a view; its root is the view found under
   * container_top_buttons.
   */
  @NonNull
  public final ManageDevicesAction containerTopButtons;

  @NonNull
  public final RecyclerView downloadRecyclerView;

  @NonNull
  public final LinearLayout fragmentDownloadOfflineCardLayout;

  @NonNull
  public final ImageView imgEditDownloads;

  @NonNull
  public final LinearLayout layoutEditDownloads;

  @NonNull
  public final LinearLayout layoutStorageInfo;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtEditDownloads;

  /**
   * Views are stored in parameter order. Several neighbours share a type (the LinearLayouts), so
   * swapping them still compiles but binds the wrong view.
   */
  public DownloadsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull Barrier barrierTop,
      @NonNull MaterialSwitch childSwitch, @NonNull Group childSwitchLayout,
      @NonNull ManageDevicesAction containerTopButtons, @NonNull RecyclerView downloadRecyclerView,
      @NonNull LinearLayout fragmentDownloadOfflineCardLayout,
      @NonNull ImageView imgEditDownloads, @NonNull LinearLayout layoutEditDownloads,
      @NonNull LinearLayout layoutStorageInfo, @NonNull Toolbar toolbar,
      @NonNull TextView txtEditDownloads) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.barrierTop = barrierTop;
    this.childSwitch = childSwitch;
    this.childSwitchLayout = childSwitchLayout;
    this.containerTopButtons = containerTopButtons;
    this.downloadRecyclerView = downloadRecyclerView;
    this.fragmentDownloadOfflineCardLayout = fragmentDownloadOfflineCardLayout;
    this.imgEditDownloads = imgEditDownloads;
    this.layoutEditDownloads = layoutEditDownloads;
    this.layoutStorageInfo = layoutStorageInfo;
    this.toolbar = toolbar;
    this.txtEditDownloads = txtEditDownloads;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Binds fragment_download_group; a missing view throws, naming its id. */
  @NonNull
  public static DownloadsFragmentBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, and the nested ifs fall to the throw on the first null.
    // So after the chain, id names the missing view: with no toolbar, the message names toolbar
    // even though the ten earlier views were found.
    int id = R.id.appbar;
    AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
    if (appbar != null) {
      id = R.id.barrier_top;
      Barrier barrierTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierTop != null) {
        id = R.id.child_switch;
        MaterialSwitch childSwitch = ViewBindings.findChildViewById(rootView, id);
        if (childSwitch != null) {
          id = R.id.child_switch_layout;
          Group childSwitchLayout = ViewBindings.findChildViewById(rootView, id);
          if (childSwitchLayout != null) {
            id = R.id.container_top_buttons;
            // Looked up as a plain View because only its presence is checked here;
            // ManageDevicesAction.bind on the next line resolves its contents.
            View containerTopButtons = ViewBindings.findChildViewById(rootView, id);
            if (containerTopButtons != null) {
              // This runs before the remaining lookups, so the nested binding is built even if a
              // later view of this layout turns out to be missing.
              ManageDevicesAction containerTopButtonsBinding = ManageDevicesAction.bind(containerTopButtons);
              id = R.id.download_recycler_view;
              RecyclerView downloadRecyclerView = ViewBindings.findChildViewById(rootView, id);
              if (downloadRecyclerView != null) {
                id = R.id.fragment_download_offline_card_layout;
                LinearLayout offlineCardLayout = ViewBindings.findChildViewById(rootView, id);
                if (offlineCardLayout != null) {
                  id = R.id.img_edit_downloads;
                  ImageView imgEditDownloads = ViewBindings.findChildViewById(rootView, id);
                  if (imgEditDownloads != null) {
                    id = R.id.layout_edit_downloads;
                    LinearLayout layoutEditDownloads = ViewBindings.findChildViewById(rootView, id);
                    if (layoutEditDownloads != null) {
                      id = R.id.layout_storage_info;
                      LinearLayout layoutStorageInfo = ViewBindings.findChildViewById(rootView, id);
                      if (layoutStorageInfo != null) {
                        id = R.id.toolbar;
                        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                        if (toolbar != null) {
                          id = R.id.txt_edit_downloads;
                          TextView txtEditDownloads = ViewBindings.findChildViewById(rootView, id);
                          if (txtEditDownloads != null) {
                            // The root is cast to ConstraintLayout only after every child was
                            // found; a root of another type throws ClassCastException instead of
                            // the missing-view exception.
                            return new DownloadsFragmentBinding((ConstraintLayout) rootView, appbar,
                                barrierTop, childSwitch, childSwitchLayout, containerTopButtonsBinding,
                                downloadRecyclerView, offlineCardLayout, imgEditDownloads,
                                layoutEditDownloads, layoutStorageInfo, toolbar, txtEditDownloads);
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // getResourceName turns the numeric id into its resource name for the message. An id with no
    // resource entry would make this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
