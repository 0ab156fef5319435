/*
 * Room database over the single Profile entity at schema version 4, handing out ProfileDao through
 * profileDao().
 */
package com.bratebex.network.features.profile.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.bratebex.network.features.profile.Profile

@Database(
    entities = [Profile::class], version = 4,
)

abstract class ProfileDatabase : RoomDatabase() {
    abstract fun profileDao(): ProfileDao

    companion object {
        const val NAME = "Profiles"
    }
}
