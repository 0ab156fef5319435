/*
 * Inflates the TV edit-profile layout and finds its avatar, margin view, name field, focus view,
 * kids row and switch, owner hint and default-profile message once in the constructor. It also
 * keeps a lifecycle owner that callers set and read back; nothing in this class reads it for its
 * own use. Callers create it with inflate and place it with getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bratebex.android.R;

/**
 * View binding for R.layout.fragment_tv_edit_profile: the TV edit-profile form.
 */
public final class EditProfileBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final ImageView avatarImageView;
  @NonNull
  public final View marginView;
  @NonNull
  public final EditText nameField;
  @NonNull
  public final View nameFocusView;
  @NonNull
  public final View kidsContainer;
  @NonNull
  public final CompoundButton kidsSwitch;
  @NonNull
  public final View ownerHintView;
  @NonNull
  public final TextView defaultProfileMessageTextView;

  /**
   * All eight fields are filled here from ids in fragment_tv_edit_profile; an id the layout lacks
   * leaves its field null.
   */
  private EditProfileBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.avatarImageView = rootView.findViewById(R.id.edit_profile_avatar);
    this.marginView = rootView.findViewById(R.id.edit_profile_avatar_margin);
    this.nameField = rootView.findViewById(R.id.edit_profile_name);
    this.nameFocusView = rootView.findViewById(R.id.edit_profile_name_focus);
    this.kidsContainer = rootView.findViewById(R.id.edit_profile_kids_container);
    this.kidsSwitch = rootView.findViewById(R.id.edit_profile_kids_switch);
    this.ownerHintView = rootView.findViewById(R.id.edit_profile_owner_hint);
    this.defaultProfileMessageTextView = rootView.findViewById(R.id.edit_profile_default_message);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Starts null. Only setLifecycleOwner changes it, and getLifecycleOwner returns it.
   */
  @Nullable
  private androidx.lifecycle.LifecycleOwner lifecycleOwner;

  /** The owner the layout's observers follow. */
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    this.lifecycleOwner = lifecycleOwner;
  }

  @Nullable
  public androidx.lifecycle.LifecycleOwner getLifecycleOwner() {
    return lifecycleOwner;
  }

  @NonNull
  public static EditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent without attaching, so parent's layout parameters apply. The view is
    // attached only when attachToParent is true, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tv_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new EditProfileBinding(root);
  }
}
