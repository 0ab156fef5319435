/*
 * Room migration that adds a subtitle_url text column to dtg_v3 and lets the ALTER fail without
 * aborting the upgrade.
 */
package app.database.schema

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.logging2.AppLog

class Migration21To22(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // Any exception is logged as a warning and swallowed, so migrate returns normally and Room
        // carries on.
        try {
            database.execSQL("ALTER TABLE dtg_v3 ADD COLUMN subtitle_url TEXT")
        } catch (e: Exception) {
            AppLog.warnTagged(
                "Migration21T22",
                "Migration failed: ${e.message}, column probably already exists"
            )
        }
    }

}
