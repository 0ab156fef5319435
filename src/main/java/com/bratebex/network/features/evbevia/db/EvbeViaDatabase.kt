/*
 * Declares a Room database at schema version 2 with one technotifications table for
 * TechNotification, EvbeViaConverter registered for column conversion, and a single DAO accessor.
 */
package com.bratebex.network.features.evbevia.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.bratebex.network.features.evbevia.data.TechNotification
import com.bratebex.network.features.evbevia.data.EvbeViaConverter

@Database(
    entities = [TechNotification::class],
    version = 2,
)
@TypeConverters(EvbeViaConverter::class)
abstract class EvbeViaDatabase : RoomDatabase() {
    abstract fun evbeViaDao(): EvbeViaDao

    companion object {
        const val DATABASE_NAME = "technotifications"
    }
}
