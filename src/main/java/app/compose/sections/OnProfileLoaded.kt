/*
 * Handles choosing a profile: a profile without data is ignored; otherwise the cast session is
 * disconnected, tracking and the user session get the new profile data, a selection event is
 * tracked, and the actual switch runs 250 ms later on the fragment's handler through
 * ProfileSwitchRunnable.
 */
package app.compose.sections

import android.os.Handler

import app.tracking2.TrackingEvents
import app.tracking2.TrackingMapper
import com.bratebex.android.chromecast.VPChromecastManager
import com.bratebex.networkV2.api.dto.login.userprofile.VPProfile
import app.profile5.UserSession
import app.executor.TrackingFacade

class OnProfileLoaded(
    private val fragment: ProfilesFragment,
) : Function1<VPProfile, Unit> {

    override fun invoke(profile: VPProfile) {
        val profileData = profile.data ?: return

        val profileFragment = fragment
        VPChromecastManager.instance.disconnectOnLogout()
        TrackingFacade.updateProfileData(TrackingMapper.buildProfileDto(profileData))
        UserSession.instance?.setProfile(profileData)
        TrackingEvents.trackProfileSelect(null)
        (profileFragment.handler.value as Handler).postDelayed(
            ProfileSwitchRunnable(profileData, profileFragment),
            250L,
        )
    }
}
