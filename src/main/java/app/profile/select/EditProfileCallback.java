package app.profile.select;

import com.bratebex.android.userprofile.view.VPEditProfileFragment;

/**
 * Receives an edit-profile fragment instance for the implementation to bind.
 */
public interface EditProfileCallback {
    void bindEditProfile(VPEditProfileFragment fragment);
}
