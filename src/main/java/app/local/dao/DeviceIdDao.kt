/*
 * Declares the Room data access for the device_id table: read one row, insert with replace on
 * conflict, and delete every row.
 */
package app.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.local.model.DeviceIdEntity

@Dao
interface DeviceIdDao {
    @Query("SELECT * FROM device_id LIMIT 1")
    fun get(): DeviceIdEntity?

    @Insert(entity = DeviceIdEntity::class, onConflict = OnConflictStrategy.REPLACE)
    fun insert(deviceId: DeviceIdEntity)

    @Query("DELETE FROM device_id")
    fun deleteAll()
}
