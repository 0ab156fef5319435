/*
 * Holds the views of a profile form: two MaterialButtons, two MaterialSwitches, a Group, an
 * EditText, two ProgressBars, an ImageView, a nested ConstraintLayout and several text views. It
 * only stores the constructor arguments in final fields and returns the ConstraintLayout root from
 * getRoot. Finding the views is left to the caller.
 */
package app.databinding2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;

public final class ProfileFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView ageRestrictInfoText;

  @NonNull
  public final TextView ageRestrictSwitchInfoText;

  @NonNull
  public final MaterialButton avatarButton;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final MaterialSwitch imageCloseSwitch;

  /**
   * A ConstraintLayout Group, so its visibility setting applies to each view it references.
   */
  @NonNull
  public final Group isAgeRestrictGroup;

  @NonNull
  public final MaterialSwitch childProfileSwitch;

  @NonNull
  public final TextView childSwitchText;

  @NonNull
  public final ConstraintLayout childTextLayout;

  @NonNull
  public final TextView ageTypeText;

  @NonNull
  public final TextView defaultText;

  @NonNull
  public final TextView editText;

  @NonNull
  public final EditText infoEditText;

  @NonNull
  public final TextView loadAvatarText;

  @NonNull
  public final ProgressBar nameEditProgress;

  @NonNull
  public final ProgressBar nameErrorProgress;

  @NonNull
  public final MaterialButton deleteButton;

  /**
   * Arguments are stored by position, and most parameter names differ from the fields they fill,
   * so go by order and type. The fourth argument, a MaterialButton, becomes avatarButton, and the
   * seventh, the Group, becomes isAgeRestrictGroup. The sixteenth and seventeenth, both
   * ProgressBars, become nameEditProgress and nameErrorProgress, and the last MaterialButton
   * becomes deleteButton. Same-typed arguments, such as the many TextViews or the two
   * MaterialSwitches, can be swapped without a compile error.
   */
  public ProfileFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ageRestrictInfoTextView, @NonNull TextView ageRestrictSwitchInfoTextView,
      @NonNull MaterialButton avatarRecycler, @NonNull ImageView deleteProfileButton,
      @NonNull MaterialSwitch imageCloseButton, @NonNull Group isAgeRestrictSwitchView,
      @NonNull MaterialSwitch isChildProfileGroup, @NonNull TextView isChildSwitchView,
      @NonNull ConstraintLayout isChildTextView, @NonNull TextView profileAgeTypeContainer,
      @NonNull TextView profileDefaultTextView, @NonNull TextView profileEditView,
      @NonNull EditText profileInfoTextView, @NonNull TextView profileLoadAvatarMessage,
      @NonNull ProgressBar profileNameEditText, @NonNull ProgressBar profileNameErrorText,
      @NonNull MaterialButton progressBarDelete) {
    this.rootView = rootView;
    this.ageRestrictInfoText = ageRestrictInfoTextView;
    this.ageRestrictSwitchInfoText = ageRestrictSwitchInfoTextView;
    this.avatarButton = avatarRecycler;
    this.deleteImage = deleteProfileButton;
    this.imageCloseSwitch = imageCloseButton;
    this.isAgeRestrictGroup = isAgeRestrictSwitchView;
    this.childProfileSwitch = isChildProfileGroup;
    this.childSwitchText = isChildSwitchView;
    this.childTextLayout = isChildTextView;
    this.ageTypeText = profileAgeTypeContainer;
    this.defaultText = profileDefaultTextView;
    this.editText = profileEditView;
    this.infoEditText = profileInfoTextView;
    this.loadAvatarText = profileLoadAvatarMessage;
    this.nameEditProgress = profileNameEditText;
    this.nameErrorProgress = profileNameErrorText;
    this.deleteButton = progressBarDelete;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
