/*
 * Adds a profile by wrapping an AddProfileModel in a ProfileRequest and passing it, with the
 * token, to the repository's addEditProfile.
 */
package com.bratebex.network.features.profile

import network.NetworkResult

class AddRemoteProfilesUseCase(private val profileRepository: ProfileRepository) {
    suspend operator fun invoke(
        token: String,
        profileModelToAdd: AddProfileModel
    ): NetworkResult<AddEditProfilesInfo> {
        // The fourth and fifth request arguments are fixed to an empty string and false, and the
        // trailing true goes straight to addEditProfile.
        return profileRepository.addEditProfile(
            token,
            ProfileRequest(
                profileModelToAdd.name,
                profileModelToAdd.type,
                profileModelToAdd.avatarId,
                "",
                false
            ),
            true
        )
    }
}
