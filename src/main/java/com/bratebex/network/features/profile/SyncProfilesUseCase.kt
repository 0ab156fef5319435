/*
 * Fetches profiles for an optional via id, passes the result to the profile manager, and returns
 * it.
 */
package com.bratebex.network.features.profile

import network.NetworkResult

class SyncProfilesUseCase(
    private val profileRepository: ProfileRepository,
    private val profileManager: ProfileManager
) {

    suspend operator fun invoke(viaId: String?): ProfilesInfo? {
        val result = profileRepository.getProfiles(viaId)
        // Any non-success result becomes null, and that null still goes to the profile manager.
        val profilesInfo = (result as? NetworkResult.Success<ProfilesInfo?>)?.data
        profileManager.updateProfileDatabaseFromGetProfiles(profilesInfo)
        return profilesInfo
    }

}
