/*
 * Holds the views of a profile settings screen as final fields. These cover text views, containers
 * and MaterialSwitch toggles for the child-profile, age-restriction, idle-timer and next-episode
 * push settings, plus a row for changing language. The class sets no listeners and reads no switch
 * state; it only exposes these views and the root.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.materialswitch.MaterialSwitch;

public final class ProfileSettingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView ageRestrictInfoTextView;

  @NonNull
  public final TextView ageRestrictSwitchInfoTextView;

  @NonNull
  public final LinearLayout editProfileFragmentChangeLanguageContainer;

  @NonNull
  public final TextView editProfileFragmentChangeLanguageTitleTv;

  @NonNull
  public final TextView editProfileFragmentCurrentLanguageTitleTv;

  @NonNull
  public final TextView idleTimerSettingDesc;

  @NonNull
  public final MaterialSwitch idleTimerSettingSwitchView;

  @NonNull
  public final TextView idleTimerSettingTitle;

  @NonNull
  public final MaterialSwitch isAgeRestrictSwitchView;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so one
   * setVisibility call shows or hides those views together.
   */
  @NonNull
  public final Group isChildProfileGroup;

  /**
   * The checked state of this switch and the other MaterialSwitch fields is read through isChecked
   * and changed through setChecked.
   */
  @NonNull
  public final MaterialSwitch isChildSwitchView;

  @NonNull
  public final TextView isChildTextView;

  @NonNull
  public final LinearLayout profileAgeRestrictionViewContainer;

  @NonNull
  public final TextView profileInfoTextView;

  @NonNull
  public final LinearLayout profileOptionsContainer;

  @NonNull
  public final TextView pushNextEpisodeSettingDesc;

  @NonNull
  public final MaterialSwitch pushNextEpisodeSettingSwitchView;

  /**
   * All eighteen arguments are assigned unchecked to the fields of the same name.
   */
  public ProfileSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ageRestrictInfoTextView, @NonNull TextView ageRestrictSwitchInfoTextView,
      @NonNull LinearLayout editProfileFragmentChangeLanguageContainer,
      @NonNull TextView editProfileFragmentChangeLanguageTitleTv,
      @NonNull TextView editProfileFragmentCurrentLanguageTitleTv,
      @NonNull TextView idleTimerSettingDesc, @NonNull MaterialSwitch idleTimerSettingSwitchView,
      @NonNull TextView idleTimerSettingTitle, @NonNull MaterialSwitch isAgeRestrictSwitchView,
      @NonNull Group isChildProfileGroup, @NonNull MaterialSwitch isChildSwitchView,
      @NonNull TextView isChildTextView,
      @NonNull LinearLayout profileAgeRestrictionViewContainer, @NonNull TextView profileInfoTextView,
      @NonNull LinearLayout profileOptionsContainer,
      @NonNull TextView pushNextEpisodeSettingDesc,
      @NonNull MaterialSwitch pushNextEpisodeSettingSwitchView) {
    this.rootView = rootView;
    this.ageRestrictInfoTextView = ageRestrictInfoTextView;
    this.ageRestrictSwitchInfoTextView = ageRestrictSwitchInfoTextView;
    this.editProfileFragmentChangeLanguageContainer = editProfileFragmentChangeLanguageContainer;
    this.editProfileFragmentChangeLanguageTitleTv = editProfileFragmentChangeLanguageTitleTv;
    this.editProfileFragmentCurrentLanguageTitleTv = editProfileFragmentCurrentLanguageTitleTv;
    this.idleTimerSettingDesc = idleTimerSettingDesc;
    this.idleTimerSettingSwitchView = idleTimerSettingSwitchView;
    this.idleTimerSettingTitle = idleTimerSettingTitle;
    this.isAgeRestrictSwitchView = isAgeRestrictSwitchView;
    this.isChildProfileGroup = isChildProfileGroup;
    this.isChildSwitchView = isChildSwitchView;
    this.isChildTextView = isChildTextView;
    this.profileAgeRestrictionViewContainer = profileAgeRestrictionViewContainer;
    this.profileInfoTextView = profileInfoTextView;
    this.profileOptionsContainer = profileOptionsContainer;
    this.pushNextEpisodeSettingDesc = pushNextEpisodeSettingDesc;
    this.pushNextEpisodeSettingSwitchView = pushNextEpisodeSettingSwitchView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the ConstraintLayout given to the constructor, which is the view to add to a
    // hierarchy.
    return rootView;
  }
}
