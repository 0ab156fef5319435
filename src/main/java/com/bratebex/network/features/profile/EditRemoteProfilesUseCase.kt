package com.bratebex.network.features.profile

import com.bratebex.network.features.links.Link
import com.bratebex.network.features.login.UserInfo
import network.NetworkResult
import network.expandLinkTemplate

/**
 * Use case for editing a remote profile
 */
class EditRemoteProfilesUseCase(private val profileRepository: ProfileRepository) {
    /**
     * Edits the given profile, or the preferred profile when no id is given
     * @param link Patching profile's link
     * @param original Current profile information and states
     * @param edit Information and states to be updated
     */
    suspend operator fun invoke(
        link: Link,
        profileId: String? = null,
        original: Profile,
        edit: EditProfile
    ): NetworkResult<AddEditProfilesInfo> {
        // An explicit profileId wins even when empty. An empty id returns an error and no request
        // is sent.
        val id = profileId ?: UserInfo.preferredProfileId
        if (id.isNullOrEmpty()) {
            return NetworkResult.Error(
                exception = IllegalArgumentException("No profile id found")
            )
        }

        val expandedLink = link.expandProfileLink(id)
        // Every field is sent. Values not set in edit are copied from original, so original must
        // be current or stale values are sent. isRestricted always comes from original, because
        // EditProfile cannot change it.
        val request = toProfileRequest(original, edit)
        return profileRepository.addEditProfile(expandedLink, request)
    }

    /**
     * Maps existing profile and profile changes to a profile request
     * @param original Existing profile
     * @param edit Profile information changes
     * @return ProfileRequest
     */
    private fun toProfileRequest(original: Profile, edit: EditProfile) = ProfileRequest(
        name = edit.name ?: original.name,
        type = edit.type ?: original.type,
        avatarId = edit.avatarId ?: original.avatarId,
        language = edit.language ?: original.language,
        isRestricted = original.isRestricted
    )

    /**
     * Fills the "profileId" placeholder in the link template.
     */
    private fun Link.expandProfileLink(id: String): String =
        expandLinkTemplate(templateMapping = mapOf(TEMPLATE_PROFILE_ID to id))

    companion object {
        private const val TEMPLATE_PROFILE_ID = "profileId"
    }
}
