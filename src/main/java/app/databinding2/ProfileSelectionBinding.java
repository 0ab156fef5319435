/*
 * Holds the views of the profile selection screen under a ConstraintLayout root: a profile list, a
 * settings button, a remember-profile switch and two text views. It has no lookup or binding logic
 * of its own.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.materialswitch.MaterialSwitch;

public final class ProfileSelectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonProfileSetting;

  @NonNull
  public final RecyclerView recyclerviewProfiles;

  @NonNull
  public final MaterialSwitch switchRememberProfile;

  @NonNull
  public final TextView textSingleProfile;

  @NonNull
  public final TextView textWhoIsWatching;

  /**
   * Arguments are stored as given with no lookups or checks, so the caller must supply views from
   * the matching layout.
   */
  public ProfileSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonProfileSetting, @NonNull RecyclerView recyclerviewProfiles,
      @NonNull MaterialSwitch switchRememberProfile, @NonNull TextView textSingleProfile,
      @NonNull TextView textWhoIsWatching) {
    this.rootView = rootView;
    this.buttonProfileSetting = buttonProfileSetting;
    this.recyclerviewProfiles = recyclerviewProfiles;
    this.switchRememberProfile = switchRememberProfile;
    this.textSingleProfile = textSingleProfile;
    this.textWhoIsWatching = textWhoIsWatching;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the root passed to the constructor, which is the view to attach to a parent.
    return rootView;
  }
}
