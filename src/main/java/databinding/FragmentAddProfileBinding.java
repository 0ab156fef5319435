/*
 * Inflates the TV add-profile form, finds its avatar, name input, leading and trailing views,
 * child row and switch, and save and cancel buttons, and routes the two buttons to a
 * ProfileFormHost. Callers inflate it, then call setFragment with the host. Until that call, this
 * class installs no click handlers.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bratebex.android.R;

/**
 * View binding for R.layout.fragment_tv_add_profile: the TV add-profile form (avatar, name field, child switch, buttons).
 */
public final class FragmentAddProfileBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final ImageView avatarImage;
  @NonNull
  public final View leadingView;
  @NonNull
  public final EditText nameInput;
  @NonNull
  public final View trailingView;
  @NonNull
  public final View isChildView;
  @NonNull
  public final CompoundButton isChildSwitch;
  @NonNull
  public final Button saveButton;
  @NonNull
  public final Button cancelButton;

  /**
   * Each view is looked up once; an id missing from fragment_tv_add_profile leaves its field null.
   */
  private FragmentAddProfileBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.avatarImage = rootView.findViewById(R.id.add_profile_avatar);
    this.leadingView = rootView.findViewById(R.id.add_profile_leading);
    this.nameInput = rootView.findViewById(R.id.add_profile_name);
    this.trailingView = rootView.findViewById(R.id.add_profile_trailing);
    this.isChildView = rootView.findViewById(R.id.add_profile_child_row);
    this.isChildSwitch = rootView.findViewById(R.id.add_profile_child_switch);
    this.saveButton = rootView.findViewById(R.id.add_profile_save);
    this.cancelButton = rootView.findViewById(R.id.add_profile_cancel);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Host last passed to setFragment. The button handlers capture the host directly, not through
   * this field.
   */
  @Nullable
  private profileform.ProfileFormHost fragment;

  /** The form's host: the buttons send or cancel the form through it. */
  public void setFragment(@Nullable profileform.ProfileFormHost fragment) {
    this.fragment = fragment;
    // A null host removes both handlers. Otherwise save calls saveProfile and cancel calls
    // onCancelClicked on the captured host.
    saveButton.setOnClickListener(fragment == null ? null : v -> fragment.saveProfile());
    cancelButton.setOnClickListener(fragment == null ? null : v -> fragment.onCancelClicked());
  }

  @NonNull
  public static FragmentAddProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent for its layout parameters and attached only on request; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tv_add_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragmentAddProfileBinding(root);
  }
}
