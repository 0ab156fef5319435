/*
 * Declares the profile operations callers depend on: an observable profile list paired with list
 * data, creating and updating a profile, fetching one by id and type, and an observable avatar
 * list. The list-returning calls are suspend functions.
 */
package app.profiles

import androidx.lifecycle.MutableLiveData
import com.bratebex.network.features.profile.VPProfileType
import com.bratebex.networkV2.api.dto.login.userprofile.VPProfile
import com.bratebex.networkV2.api.dto.login.userprofile.VPProfileAvatarData
import com.bratebex.networkV2.api.dto.login.userprofile.VPProfileData
import network.profiles.VPUserProfileListData

interface ProfileRepository {
    fun getProfiles(): MutableLiveData<Pair<ArrayList<VPProfile>, VPUserProfileListData>>
    /**
     * profileType is the profile's type before the change and newProfileType is the type sent;
     * restrctedProfile and profileLanguage are sent as extra fields.
     */
    suspend fun updateProfile(profileId: String, profileName: String?, profileType: VPProfileType, newProfileType: VPProfileType, avatarId: String?, restrctedProfile: Boolean, profileLanguage: String?): ArrayList<VPProfile>
    /**
     * Null when the reply holds no profile list.
     */
    suspend fun createProfileAsync(profileName: String, profileType: VPProfileType, avatarId: String): VPProfileData?
    suspend fun fetchProfile(profileId: String, profileType: VPProfileType): ArrayList<VPProfile>
    fun getAvatars(): MutableLiveData<ArrayList<VPProfileAvatarData>>

}
