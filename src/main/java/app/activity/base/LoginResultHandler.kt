/*
 * Decides where the login activity goes once profiles are fetched. With no profiles it goes to the
 * start screen. If none survive collection, the no-profile handler takes over. In sign-up it
 * stores a profile in session and tracking, then opens post-signup. Otherwise it opens profile
 * selection. Any original intent is passed along with its target class name.
 */
package app.activity.base

import android.content.Intent
import com.bratebex.android.onboarding.view.PostSignupActivity
import com.bratebex.android.userprofile.view.VPSelectProfileActivity
import com.bratebex.android.vc2.activity.VPLoginActivity
import com.bratebex.android.vc2.activity.VPStartActivity
import app.profile4.ProfileUtils
import com.bratebex.networkV2.api.dto.login.userprofile.VPProfile
import app.profile5.UserSession
import app.executor.TrackingFacade
import app.tracking2.TrackingMapper

class LoginResultHandler(
    private val activity: VPLoginActivity,
    private val intent: Intent?
) : (Pair<*, *>) -> Unit {

    override fun invoke(pair: Pair<*, *>) {
        val profiles = pair.first as? List<*>

        // A null first element, a value that is not a list, or an empty list all end up here; the
        // supplied intent is used when present, otherwise the start screen.
        if (profiles.isNullOrEmpty()) {
            activity.startActivity(intent ?: Intent(activity, VPStartActivity::class.java))
            activity.finish()
            return
        }

        @Suppress("UNCHECKED_CAST")
        val profileDataArrayList = ProfileUtils.collectProfileData(profiles as List<VPProfile>)

        when {
            profileDataArrayList.isEmpty() -> {
                activity.handleNoProfiles(intent)
            }
            activity.isSignUpFlow -> {
                // Logic for setting profile data in session
                val profileData = profileDataArrayList.firstOrNull { it.isOwner } ?: profileDataArrayList[0]
                UserSession.instance?.setProfile(profileData)
                TrackingFacade.updateProfileData(TrackingMapper.buildProfileDto(profileData))
                
                activity.startActivity(Intent(activity, PostSignupActivity::class.java))
                activity.finish()
            }
            else -> {
                if (intent != null) {
                    val redirect = intent.component?.className ?: ""
                    val psfIntent = Intent(activity, VPSelectProfileActivity::class.java)
                    val extras = intent.extras
                    if (extras != null) {
                        psfIntent.putExtras(extras)
                        // Clear-top is set only when the original intent carried extras; without
                        // extras the new intent keeps its default flags.
                        psfIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    }
                    psfIntent.data = intent.data
                    psfIntent.putExtra("extra_redirect_activity_class", redirect)
                    activity.startActivity(psfIntent)
                } else {
                    activity.startActivity(Intent(activity, VPSelectProfileActivity::class.java))
                }
            }
        }
        activity.finish()
    }
}
