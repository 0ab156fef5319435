/*
 * Forwards a click to the listener's onProfileEdit with the profile data captured at construction
 * and ignores the clicked View, so every click on one instance edits the same profile.
 */
package app.profile2;

import android.view.View;


import com.bratebex.networkV2.api.dto.login.userprofile.VPProfileData;

public final class ProfileClickListener implements View.OnClickListener {
    public final ProfilesAdapter.ProfileListener presenter;
    public final VPProfileData state;

    public ProfileClickListener(ProfilesAdapter.ProfileListener presenter, VPProfileData state) {
        this.presenter = presenter;
        this.state = state;
    }

    @Override
    public final void onClick(View view) {
        presenter.onProfileEdit(state);
    }
}
