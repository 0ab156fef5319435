/*
 * Handles the profiles loaded on the splash screen. The first collected profile becomes the
 * session profile and feeds tracking. With no collected profiles it logs and moves on to the
 * resolved start screen. A null pair does nothing.
 */
package app.activity.base

import app.profile4.ProfileUtils
import com.bratebex.networkV2.api.dto.login.userprofile.VPProfile
import app.executor.TrackingFacade
import app.tracking2.TrackingMapper
import app.logging2.AppLog
import com.bratebex.android.vc2.activity.VPSplashScreenActivity

class ProfilesLoadedCallback(private val activity: VPSplashScreenActivity) : (Pair<*, *>?) -> Unit {

    override fun invoke(pair: Pair<*, *>?) {
        if (pair != null) {
            val profileData = ProfileUtils.collectProfileData(pair.first as List<VPProfile>)

            if (profileData.isNotEmpty()) {
                // Select the first profile and update session and tracking
                val profile = profileData[0]
                // This always takes the first entry, unlike the login sign-up path, which prefers
                // an owner; for [a, b] only a is set.
                activity.userSession?.setProfile(profile)

                val profileDto = TrackingMapper.buildProfileDto(profile)
                TrackingFacade.updateProfileData(profileDto)
            } else {
                AppLog.verbose("[PSF] No profiles defined - cannot start PSF", null)

                val intent = activity.resolveStartIntent(activity.intent)
                activity.startNextActivity(intent, false)
            }
        }
    }
}
