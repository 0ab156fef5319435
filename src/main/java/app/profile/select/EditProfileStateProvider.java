package app.profile.select;

import com.bratebex.android.userprofile.view.VPEditProfileFragment;

import kotlin.jvm.functions.Function0;

/**
 * Supplies the state of the edit-profile screen's user settings on demand.
 */
public final class EditProfileStateProvider implements Function0 {
    public final VPEditProfileFragment fragment;

    public EditProfileStateProvider(final VPEditProfileFragment vpEditProfileFragment) {
        this.fragment = vpEditProfileFragment;
    }

    @Override
    public final Object invoke() {
        // The state is read on every call, so callers get whatever object the view model holds
        // now.
        return this.fragment.getUserSettingsViewModel().getUiState();
    }
}
