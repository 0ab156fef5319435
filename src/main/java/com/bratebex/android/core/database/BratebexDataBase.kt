/*
 * Declares the Room database over six entity tables at schema version 26, with schemas exported;
 * Room's generated subclass implements the DAO getters.
 */
package com.bratebex.android.core.database

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import app.local.dao.ReminderDao
import app.local.dao.DeviceIdDao
import app.local.model.ProductReminderEntity
import app.local.model.DeviceIdEntity
import app.offline3.OfflineContentEntity
import app.offline3.DownloadStatusEntity
import app.download6.ExoplayerDownloadDataEntity
import app.ui.theme.ProviderHolder
import download.entity.TelviNexOfflineContentEntity

/**
 * Auto-migrations run in sequence, so a database at version 24 moves to 25 and then to 26.
 */
@Database(
    entities = [
        TelviNexOfflineContentEntity::class,
        ProductReminderEntity::class,
        DeviceIdEntity::class,
        OfflineContentEntity::class,
        ExoplayerDownloadDataEntity::class,
        DownloadStatusEntity::class
    ],
    version = 26,
    views = [],
    autoMigrations = [
        AutoMigration(24, 25),
        AutoMigration(25, 26)
    ],
    exportSchema = true
)
abstract class BratebexDataBase : RoomDatabase(), ProviderHolder {
    /**
     * Returns the device-id DAO; getDownloadDao below returns the reminder DAO.
     */
    abstract fun getReminderDao(): DeviceIdDao

    abstract fun getDownloadDao(): ReminderDao

}
