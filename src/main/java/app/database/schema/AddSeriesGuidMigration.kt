/*
 * Room migration that adds a nullable series_guid text column to the offline_content table, for
 * the schema versions given at construction.
 */
package app.database.schema

import androidx.room.migration.Migration
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

class AddSeriesGuidMigration(startVersion: Int, endVersion: Int) :
    Migration(startVersion, endVersion) {

    override fun migrate(connection: SQLiteConnection) {
        // Existing rows get NULL until they are written again.
        connection.execSQL(
            "ALTER TABLE `offline_content` ADD COLUMN `series_guid` TEXT DEFAULT NULL"
        )
    }
}
