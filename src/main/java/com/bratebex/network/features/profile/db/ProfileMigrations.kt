/*
 * Holds the schema migration from version 1 to 2, which adds three NOT NULL columns to the
 * existing table. The defaults, empty text and 0, are needed so that rows already present get a
 * value.
 */
package com.bratebex.network.features.profile.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object ProfileMigrations {
    val MIGRATION_1_2 = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE Profiles ADD COLUMN `language` TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE Profiles ADD COLUMN `avatarId` TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE Profiles ADD COLUMN `is_restricted` INTEGER NOT NULL DEFAULT 0")
            }
        }
}
