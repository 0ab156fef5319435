/*
 * Handles a click by selecting the captured profile through onProfileSelected, passing the
 * opposite of the profile data's isChild flag.
 */
package app.profile2;

import android.view.View;


import com.bratebex.networkV2.api.dto.login.userprofile.VPProfile;
import com.bratebex.networkV2.api.dto.login.userprofile.VPProfileData;

public final class ProfileToggleClickListener implements View.OnClickListener {
    public final ProfilesAdapter.ProfileListener presenter;
    public final VPProfile state;
    public final VPProfileData profileData;

    public ProfileToggleClickListener(ProfilesAdapter.ProfileListener presenter, VPProfile state, VPProfileData profileData) {
        this.presenter = presenter;
        this.state = state;
        this.profileData = profileData;
    }

    @Override
    public final void onClick(View view) {
        // isChild is read at click time, so a child profile yields false and a non-child profile
        // yields true.
        this.presenter.onProfileSelected(this.state, !this.profileData.isChild());
    }
}
