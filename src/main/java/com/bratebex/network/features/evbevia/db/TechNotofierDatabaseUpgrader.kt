/*
 * Migrates version 1 to version 2 by dropping the technotifications table, which discards every
 * stored notification. It then recreates the table with exactly the version 2 schema that
 * validation expects.
 */
package com.bratebex.network.features.evbevia.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val TECH_NOTIFICATION_MIGRATION_1_2 =
    object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Drop data
            database.execSQL("DROP TABLE technotifications")
            // Create new schema
            database.execSQL("CREATE TABLE IF NOT EXISTS `technotifications` (`id` TEXT NOT NULL, `message` TEXT NOT NULL, `link` TEXT, `message_type` TEXT, PRIMARY KEY(`id`))")
        }
    }
