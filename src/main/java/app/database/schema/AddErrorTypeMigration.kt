/*
 * Room migration that adds a nullable error_type text column to the download_status table, for the
 * schema versions given at construction.
 */
package app.database.schema

import androidx.room.migration.Migration
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

class AddErrorTypeMigration(startVersion: Int, endVersion: Int) :
    Migration(startVersion, endVersion) {

    override fun migrate(connection: SQLiteConnection) {
        // Existing rows get NULL in the new column.
        connection.execSQL(
            "ALTER TABLE `download_status` ADD COLUMN `error_type` TEXT DEFAULT NULL"
        )
    }
}
