package app.profile.select;

import com.bratebex.android.userprofile.view.VPDeleteProfileAlertDialogFragment;

/**
 * Receives a delete-profile dialog fragment instance for the implementation to bind.
 */
public interface DeleteProfileCallback {

    void bindDeleteProfile(VPDeleteProfileAlertDialogFragment fragment);
}
