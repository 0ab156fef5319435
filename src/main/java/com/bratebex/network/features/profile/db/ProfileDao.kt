/*
 * Declares the queries over the profiles table: bulk upsert, full read, count, wipe, and reads and
 * writes of the is_selected flag. The selected profile is offered both as a one-shot suspend read
 * and as LiveData that emits again when the table changes.
 */
package com.bratebex.network.features.profile.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.bratebex.network.features.profile.Profile

@Dao
interface ProfileDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(profiles: List<Profile>)

    @Query("SELECT * from profiles")
    suspend fun getProfiles(): List<Profile>


    @Query("SELECT COUNT(*) FROM profiles")
    suspend fun getProfilesCount(): Int


    @Query("DELETE FROM profiles")
    suspend fun deleteProfiles()

    @Query("SELECT * FROM profiles WHERE is_selected =:isSelected")
    suspend fun getSelectedProfile(isSelected: Boolean = true): Profile?

    @Query("SELECT * FROM profiles WHERE is_selected =:isSelected")
    fun getSelectedProfileLiveData(isSelected: Boolean = true): LiveData<Profile?>

    @Update
    suspend fun updateSelectedProfile(profile: Profile)

    /**
     * With the default false this clears the flag on every row, because the UPDATE has no WHERE
     * clause.
     */
    @Query("UPDATE profiles SET is_selected =:isSelected")
    suspend fun clearSelectedProfileFlag(isSelected: Boolean = false)
}
