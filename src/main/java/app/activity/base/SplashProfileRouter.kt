/*
 * Chooses the screen that follows the splash once a profile lookup returns, and is invoked with
 * that result. A null result opens the start intent directly, and an empty profile list goes to
 * the activity's no-profiles handling. If a profile's id matches the stored profile name, tracking
 * gets the session's profile and the start intent opens flagged as watching as a profile.
 * Otherwise the profile selection screen opens with the original extras and data, set to redirect
 * to the start activity.
 */
package app.activity.base

import android.content.Intent
import android.text.TextUtils
import app.executor.TrackingFacade
import app.preferences.Preferences
import app.profile4.ProfileUtils
import app.tracking2.TrackingMapper
import com.bratebex.android.userprofile.view.VPSelectProfileActivity
import com.bratebex.android.vc2.activity.VPSplashScreenActivity
import com.bratebex.android.vc2.activity.VPStartActivity
import com.bratebex.networkV2.api.dto.login.userprofile.VPProfile
import com.bratebex.networkV2.api.dto.login.userprofile.VPProfileData

class SplashProfileRouter(
        val activity: VPSplashScreenActivity) : Function1<Pair<List<VPProfile>?, *>?, Unit> {

	override fun invoke(response: Pair<List<VPProfile>?, *>?) {
		if (response != null) {
			val profileResponses = response.first
			// A null profile list counts as empty.
			val profileDataList = ProfileUtils.collectProfileData(profileResponses.orEmpty())
			if (profileDataList.isNotEmpty()) {
				val profile = Preferences.getUserPreferences(activity).getProfileName()
				var selectedProfileData: VPProfileData? = null
				for (profileData in profileDataList) {
					// Two nulls compare equal here, so a profile with a null id matches when no
					// name is stored.
					if (TextUtils.equals(profileData.id, profile)) {
						selectedProfileData = profileData
						break
					}
				}
				if (selectedProfileData == null) {
					val intent = activity.intent
					val activityName: String = VPStartActivity::class.java.name

					var gotoIntent = Intent(activity, VPSelectProfileActivity::class.java)
					val extras = intent.extras
					if (extras != null) {
						gotoIntent.putExtras(extras)
						// CLEAR_TOP is set only when the original intent had extras.
						gotoIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
					}

					gotoIntent.setData(intent.data)
					gotoIntent.putExtra("extra_redirect_activity_class", activityName)
					activity.startNextActivity(gotoIntent, false)
				} else {
					val session = activity.userSession
					val profileData = session?.profile
					TrackingFacade.updateProfileData(TrackingMapper.buildProfileDto(profileData!!))
					val intent = activity.createStartIntent(activity.getIntent())
					intent.putExtra("extra_watching_as_profile", true)
					activity.startNextActivity(intent, false)
				}
			} else {
				// No profiles
				val intent = activity.intent
				activity.continueWithoutProfiles(intent)
			}
		} else { // no response
			val intent = activity.createStartIntent(activity.getIntent())
			activity.startNextActivity(intent, false)
		}
	}
}
