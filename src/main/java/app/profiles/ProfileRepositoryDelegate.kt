/*
 * Implements ProfileRepository by forwarding each call to the shared VPUserProfileRepository,
 * which SingletonHolder creates on first use. No state is kept here, so every delegate shares the
 * same LiveData and pagination data.
 */
package app.profiles

import androidx.lifecycle.MutableLiveData
import com.bratebex.network.features.profile.VPProfileType
import com.bratebex.networkV2.api.dto.login.userprofile.VPProfile
import com.bratebex.networkV2.api.dto.login.userprofile.VPProfileAvatarData
import com.bratebex.networkV2.api.dto.login.userprofile.VPProfileData
import network.profiles.VPUserProfileListData

internal class ProfileRepositoryDelegate: ProfileRepository {
    /**
     * The target accepts a nullable profileId, and on success it also posts the new list with
     * updated pagination.
     */
    override suspend fun updateProfile(
        profileId: String,
        profileName: String?,
        profileType: VPProfileType,
        newProfileType: VPProfileType,
        avatarId: String?,
        restrctedProfile: Boolean,
        profileLanguage: String?
    ): ArrayList<VPProfile> = VPUserProfileRepository.SingletonHolder.getInstance().updateProfile(profileId, profileName, profileType, newProfileType,avatarId, restrctedProfile, profileLanguage)

    /**
     * If no profiles are held yet, this starts a network fetch and returns the LiveData before any
     * value arrives.
     */
    override fun getProfiles(): MutableLiveData<Pair<ArrayList<VPProfile>, VPUserProfileListData>> = VPUserProfileRepository.SingletonHolder.getInstance().getProfiles()

    /**
     * Returns null without a profile list or new id; otherwise the profile data whose id matches.
     */
    override suspend fun createProfileAsync(
        profileName: String,
        profileType: VPProfileType,
        avatarId: String
    ): VPProfileData ?= VPUserProfileRepository.SingletonHolder.getInstance().createProfileAsync(profileName, profileType, avatarId)

    /**
     * When a list comes back, pagination.removeProfile is applied for profileType and the list is
     * posted.
     */
    override suspend fun fetchProfile(
        profileId: String,
        profileType: VPProfileType
    ): ArrayList<VPProfile> = VPUserProfileRepository.SingletonHolder.getInstance().fetchProfile(profileId,profileType)

    /**
     * Returns the same lazily created LiveData on every call.
     */
    override fun getAvatars(): MutableLiveData<ArrayList<VPProfileAvatarData>> = VPUserProfileRepository.SingletonHolder.getInstance().avatars
}
