/*
 * Replaces the stored profile list with the profiles carried by either a get-profiles or an
 * add/edit-profiles result, both routed through one private update path. Before the
 * wipe-and-insert, the current selection is read from the repository and re-applied to the
 * matching new entry, so it survives the refresh.
 */
package com.bratebex.network.features.profile

class ProfileManagerImpl(
    private val profileRepository: ProfileRepository,
) : ProfileManager {

    override suspend fun updateProfileDatabaseFromGetProfiles(data: ProfilesInfo?) {
        val profiles = data?.profiles
        updateProfileDatabase(profiles)
    }

    override suspend fun updateProfileDatabaseFromAddEditProfile(data: AddEditProfilesInfo?) {
        val profiles = data?.profiles
        updateProfileDatabase(profiles)
    }

    private suspend fun updateProfileDatabase(profiles: List<Profile>?) {
        // A null or empty list returns here, so the stored profiles are kept rather than deleted.
        if (profiles.isNullOrEmpty()) {
            return
        }

        val selectedProfile = profileRepository.getSelectedProfile()
        if (selectedProfile == null) {
            refreshProfilesDatabase(profiles)
        } else {
            val updatedProfiles = findAndMarkSelectedProfile(selectedProfile, profiles)
            refreshProfilesDatabase(updatedProfiles)
        }
    }

    private suspend fun refreshProfilesDatabase(updatedProfiles: List<Profile>) {
        // Deleting before inserting leaves the table holding exactly the new list.
        profileRepository.deleteProfiles()
        profileRepository.insertProfiles(updatedProfiles)
    }

    // Keeps the currently selected profile marked as selected in the fresh list.
    private fun findAndMarkSelectedProfile(
        selectedProfile: Profile,
        profiles: List<Profile>
    ): List<Profile> {
        // Only the first entry with a matching id is marked. For example, with ids [a, b, c] and b
        // selected, a copy is returned whose entry at index 1 has isSelected set to true. With no
        // match, the input list is returned unchanged.
        val selectedProfileIndex = profiles.indexOfFirst { it.id == selectedProfile.id }
        if (selectedProfileIndex != -1) {
            val newList = profiles.toMutableList()
            newList[selectedProfileIndex] = newList[selectedProfileIndex].copy(isSelected = true)
            return newList
        }
        return profiles
    }

}
