/*
 * Room DAO over the technotifications table: it reads every row, inserts a notification and
 * replaces any row with the same primary key, and deletes all rows at once.
 */
package com.bratebex.network.features.evbevia.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.bratebex.network.features.evbevia.data.TechNotification

@Dao
interface EvbeViaDao {
    @Query("SELECT * FROM technotifications")
    suspend fun getTechNotifications(): List<TechNotification>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(notification: TechNotification)

    @Query("DELETE FROM technotifications")
    suspend fun removeConsumedNotifications()
}
