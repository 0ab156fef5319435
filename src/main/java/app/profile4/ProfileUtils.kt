/*
 * Static helpers for collecting profile data and for checking the session's active profile.
 */
package app.profile4

import com.bratebex.networkV2.api.dto.login.userprofile.VPProfile
import com.bratebex.networkV2.api.dto.login.userprofile.VPProfileData
import app.profile5.UserSession

object ProfileUtils {
    @JvmStatic
    fun collectProfileData(profilesArray: List<VPProfile>): ArrayList<VPProfileData> {
        val data = ArrayList<VPProfileData>()
        for (profile: VPProfile in profilesArray) {
            val profileData = profile.data
            // Profiles without data are skipped, so the result may be shorter than the input.
            if (profileData != null) {
                data.add(profileData)
            }
        }
        return data
    }

    @JvmStatic
    fun isActiveProfile(profileId: String): Boolean {
        // If the session or its profile is missing, null is compared with the non-null id, so the
        // result is false.
        return UserSession.instance?.profile?.id == profileId
    }
}
