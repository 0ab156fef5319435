/*
 * Holds the views of a profile-editing screen: a name field with its buttons and progress bars,
 * error and retry views, a loading scroll area, a Group for the edit controls, and the nested
 * binding of an included options layout. It only stores what its constructor receives and exposes
 * the ConstraintLayout root through getRoot. It has no lookup or inflate method, so a caller must
 * find the views and pass them in.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

public final class FragmentEditProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button avatarButton;

  @NonNull
  public final TextView deleteProfileText;

  @NonNull
  public final ContentLoadingProgressBar loadingProgress;

  @NonNull
  public final ScrollView loadingScroll;

  /**
   * A ConstraintLayout Group: changing its visibility applies to each view it references.
   */
  @NonNull
  public final Group editGroup;

  @NonNull
  public final TextView editTitle;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final TextView errorText;

  /**
   * The binding of the included options layout (edit_profile_options).
   */
  @NonNull
  public final ProfileSettingsBinding loadAvatarBinding;

  @NonNull
  public final Button nameButton;

  @NonNull
  public final ProgressBar nameErrorProgress;

  @NonNull
  public final ProgressBar optionsProgress;

  @NonNull
  public final Button retryButton;

  /**
   * Arguments are stored by position, and the parameter names do not follow the fields, so go by
   * order and type. For example, the eighth argument, the EditText, becomes nameEditText, and the
   * tenth, the ProfileSettingsBinding, becomes loadAvatarBinding. Same-typed arguments, such as
   * the two adjacent ProgressBars or the Buttons, can be swapped without a compile error.
   */
  public FragmentEditProfileBinding(@NonNull ConstraintLayout rootView, @NonNull Button avatarRecycler,
      @NonNull TextView deleteProfileButton, @NonNull ContentLoadingProgressBar profileDefaultTextView,
      @NonNull ScrollView profileEditLoadingSpinner, @NonNull Group profileEditScrollView,
      @NonNull TextView profileEditView, @NonNull EditText profileErrorMessage,
      @NonNull TextView profileErrorViews, @NonNull ProfileSettingsBinding profileLoadAvatarMessage,
      @NonNull Button profileNameEditText, @NonNull ProgressBar profileNameErrorText,
      @NonNull ProgressBar profileOptionsContainer, @NonNull Button profileRetryButton) {
    this.rootView = rootView;
    this.avatarButton = avatarRecycler;
    this.deleteProfileText = deleteProfileButton;
    this.loadingProgress = profileDefaultTextView;
    this.loadingScroll = profileEditLoadingSpinner;
    this.editGroup = profileEditScrollView;
    this.editTitle = profileEditView;
    this.nameEditText = profileErrorMessage;
    this.errorText = profileErrorViews;
    this.loadAvatarBinding = profileLoadAvatarMessage;
    this.nameButton = profileNameEditText;
    this.nameErrorProgress = profileNameErrorText;
    this.optionsProgress = profileOptionsContainer;
    this.retryButton = profileRetryButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
