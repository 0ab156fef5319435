/*
 * Room migration that drops the three download tables and recreates them empty with a new layout,
 * so no earlier download data survives. Each DROP runs in its own try block, so a missing table is
 * logged and skipped without stopping the others. offline_content is recreated first.
 * exoplayer_download_data and download_status then each point at its id through a foreign key with
 * cascading delete. A unique index on each of those two tables allows only one row per content
 * item.
 */
package app.database.schema

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.logging2.AppLog

class Migration23To24(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {

    override fun migrate(db: SupportSQLiteDatabase) {
        // Only the drops are guarded; a failure in any CREATE below propagates out of migrate.
        try {
            db.execSQL("DROP TABLE offline_content")
        } catch(e: Exception) {
            AppLog.warnTagged(
                "Migration23T24",
                "Could not drop old offline_content table, probably did not exist"
            )
        }
        try {
            db.execSQL("DROP TABLE exoplayer_download_data")
        } catch(e: Exception) {
            AppLog.warnTagged(
                "Migration23T24",
                "Could not drop old exoplayer_download_data table, probably did not exist"
            )
        }
        try {
            db.execSQL("DROP TABLE download_status")
        } catch(e: Exception) {
            AppLog.warnTagged(
                "Migration23T24",
                "Could not drop old download_status table, probably did not exist"
            )
        }

        db.execSQL(
            """CREATE TABLE offline_content(
    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    product_type TEXT NOT NULL,
    product_url TEXT NOT NULL,
    guid TEXT NOT NULL,
    device_key TEXT NOT NULL,
    title TEXT NOT NULL,
    secondary_title TEXT NOT NULL,
    playback_position_ms INTEGER,
    length_ms INTEGER,
    season_number INTEGER,
    episode_number INTEGER,
    price TEXT,
    kids_content INTEGER NOT NULL,
    created_timestamp_ms INTEGER,
    playback_updated_timestamp_ms INTEGER,
    end_credits_start_time_timestamp_ms INTEGER,
    intro_end_position_ms INTEGER,
    recap_end_position_ms INTEGER
)"""
        )

        // A second offline_content row with an existing guid is rejected by this index.
        db.execSQL("CREATE UNIQUE INDEX `index_offline_content_guid` ON `offline_content` (`guid`)")

        db.execSQL(
            """CREATE TABLE exoplayer_download_data(
    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    download_id TEXT NOT NULL,
    content_id INTEGER NOT NULL,
    FOREIGN KEY(`content_id`) REFERENCES `offline_content`(`id`)
    ON DELETE CASCADE ON UPDATE NO ACTION
)"""
        )

        // With the next index, this makes content items and download ids map one to one.
        db.execSQL("CREATE UNIQUE INDEX `index_exoplayer_download_data_content_id` ON `exoplayer_download_data` (`content_id`)")
        db.execSQL("CREATE UNIQUE INDEX `index_exoplayer_download_data_download_id` ON `exoplayer_download_data` (`download_id`)")

        db.execSQL(
            """CREATE TABLE download_status(
    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    state TEXT NOT NULL,
    queue_position INTEGER NOT NULL,
    selected_audio TEXT,
    selected_bitrate INTEGER,
    available_audio_languages TEXT,
    downloaded_bytes INTEGER NOT NULL,
    downloaded_percentage INTEGER NOT NULL,
    content_id INTEGER NOT NULL,
    FOREIGN KEY(`content_id`) REFERENCES `offline_content`(`id`)
    ON DELETE CASCADE ON UPDATE NO ACTION
)"""
        )

        // Each content item has at most one status row, and deleting the offline_content row
        // removes it through ON DELETE CASCADE.
        db.execSQL("CREATE UNIQUE INDEX `index_download_status_content_id` ON `download_status` (`content_id`)")
    }

}
