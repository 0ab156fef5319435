/*
 * View binding for a profile edit screen. It holds the ConstraintLayout root and each named child:
 * the avatar scroller, the child-profile switch with its group and label, info and avatar message
 * texts, the name field with its error text, a progress bar, a save button and a separator line.
 * It is built by passing already-found views to the constructor, and getRoot returns the root.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public final class ProfileEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DiscreteScrollView avatarRecycler;

  /**
   * A ConstraintLayout Group, which changes the visibility of the views it references together; it
   * is not their parent.
   */
  @NonNull
  public final Group childProfileGroup;

  @NonNull
  public final MaterialSwitch childSwitch;

  @NonNull
  public final TextView childText;

  @NonNull
  public final TextView profileInfoText;

  @NonNull
  public final TextView avatarMessageText;

  @NonNull
  public final EditText profileNameEdit;

  @NonNull
  public final TextView profileNameError;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final View separatorLine;

  public ProfileEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull DiscreteScrollView avatarRecycler, @NonNull Group childProfileGroup,
      @NonNull MaterialSwitch childSwitch, @NonNull TextView childText,
      @NonNull TextView profileInfoText, @NonNull TextView avatarMessageText,
      @NonNull EditText profileNameEdit, @NonNull TextView profileNameError,
      @NonNull ProgressBar progressBar, @NonNull Button saveButton,
      @NonNull View separatorLine) {
    this.rootView = rootView;
    this.avatarRecycler = avatarRecycler;
    this.childProfileGroup = childProfileGroup;
    this.childSwitch = childSwitch;
    this.childText = childText;
    this.profileInfoText = profileInfoText;
    this.avatarMessageText = avatarMessageText;
    this.profileNameEdit = profileNameEdit;
    this.profileNameError = profileNameError;
    this.progressBar = progressBar;
    this.saveButton = saveButton;
    this.separatorLine = separatorLine;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same ConstraintLayout given to the constructor, for callers to attach or set as
    // content.
    return rootView;
  }

}
