package com.bratebex.network.features.profile

import com.bratebex.network.features.links.Link
import com.bratebex.network.features.login.UserInfo
import network.NetworkResult
import network.expandLinkTemplate

/**
 * Use case for deleting a remote profile
 */
class DeleteRemoteProfilesUseCase(
    private val profileRepository: ProfileRepository
) {
    /**
     * Deletes the given profile, or the preferred profile when no id is given
     * @param link Deleting profile's link
     */
    suspend operator fun invoke(
        link: Link,
        profileId: String? = null
    ): NetworkResult<AddEditProfilesInfo> {
        // An explicit profileId wins even when empty. An empty value then fails the check below
        // instead of falling back to the preferred profile.
        val id = profileId ?: UserInfo.preferredProfileId

        // Returns an error result rather than throwing, so the repository is never called without
        // an id.
        if (id.isNullOrEmpty()) {
            return NetworkResult.Error(
                exception = IllegalArgumentException("No profile id found")
            )
        }

        val expandedLink = link.expandProfileLink(id)
        return profileRepository.deleteProfile(expandedLink)
    }

    /**
     * Fills the "profileId" placeholder in the link template.
     */
    private fun Link.expandProfileLink(id: String): String =
        expandLinkTemplate(templateMapping = mapOf(TEMPLATE_PROFILE_ID to id))

    companion object {
        private const val TEMPLATE_PROFILE_ID = "profileId"
    }
}
