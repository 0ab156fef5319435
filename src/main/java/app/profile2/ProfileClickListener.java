package app.profile2;

import android.view.View;

import app.emptystate.EmptyStateFragment;

import com.bratebex.networkV2.api.dto.login.userprofile.VPProfileData;

public final class ProfileClickListener implements View.OnClickListener {
    public final EmptyStateFragment presenter;
    public final VPProfileData state;

    /**
     * The listener must be an EmptyStateFragment, or this cast throws ClassCastException.
     */
    public ProfileClickListener(ProfilesAdapter.ProfileListener presenter, VPProfileData state) {
        this.presenter = (EmptyStateFragment)presenter;
        this.state = state;
    }

    @Override
    public final void onClick(View view) {
        // Passes the profile data captured at construction.
        presenter.onProfileEdit(state);
    }
}
