/*
 * Thin pass-through to ProfileDao. Each method forwards to one DAO call with no caching or extra
 * logic, and relies on the DAO's default arguments, so callers can only query the selected flag
 * and clear it.
 */
package com.bratebex.network.features.profile.db

import com.bratebex.network.features.profile.Profile

class ProfileLocalDataSource(private val profileDao: ProfileDao) {

    suspend fun getAllProfiles(): List<Profile> = profileDao.getProfiles()

    suspend fun getSelectedProfile(): Profile? = profileDao.getSelectedProfile()

    fun getSelectedProfileLiveData() = profileDao.getSelectedProfileLiveData()

    suspend fun insertProfiles(profiles: List<Profile>) = profileDao.insertAll(profiles)

    suspend fun getProfilesCount() = profileDao.getProfilesCount()

    suspend fun deleteProfiles() = profileDao.deleteProfiles()

    suspend fun updateSelectedProfile(profile: Profile) = profileDao.updateSelectedProfile(profile)

    /**
     * Uses the default false, which unselects every profile.
     */
    suspend fun clearSelectedProfile() = profileDao.clearSelectedProfileFlag()
}
