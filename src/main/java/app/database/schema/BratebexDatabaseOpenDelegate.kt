/*
 * Describes version 26 of a Room database schema with six tables. It creates them with their
 * indices and foreign keys, drops them, prepares each opened connection, and checks a stored
 * database against the expected layout. Room calls these hooks: createAllTables on a fresh file,
 * onPreMigrate and onPostMigrate around migrations, onOpen on every open, and onValidateSchema to
 * compare stored tables with the expected ones. download_status and exoplayer_download_data point
 * at offline_content through content_id, while dtg_v3, product_reminder and device_id stand alone.
 * The create statements, the hash written to room_master_table and the validation below must all
 * describe the same schema.
 */
package app.database.schema

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.bratebex.android.core.database.BratebexDataBase_Impl

/**
 * The constructor passes the schema version, the identity hash and the legacy identity hash to
 * Room. Changing any table, column, index or foreign key means updating the create statements,
 * onValidateSchema and these values together. In the code shown, the database field is used only
 * in onOpen.
 */
class BratebexDatabaseOpenDelegate(
    val database: BratebexDataBase_Impl,
) : RoomOpenDelegate(26, "bc9ea486b4426179f0761f9704a3dd67", "dd80e86ae1434f16b368f15678efc5bc") {
    /**
     * Every statement uses IF NOT EXISTS, so a table that already exists is left untouched rather
     * than raising an error. An existing table whose columns differ is not altered here; that
     * mismatch only shows up in onValidateSchema.
     */
    override fun createAllTables(connection: SQLiteConnection) {
        // Only id and product_id are NOT NULL, so every other field may be null. season_number and
        // episode_number are TEXT here, while offline_content stores them as INTEGER.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `dtg_v3` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                " `product_id` TEXT NOT NULL, `title` TEXT, `secondary_title` TEXT, `product_type` TEXT, `state`" +
                " INTEGER, `server_manifest` TEXT, `watched_progress` INTEGER, `watched_progress_percent` INTEGER," +
                " `max_progress` INTEGER, `local_manifest_url` TEXT, `created_timestamp` TEXT, `season_number` TEXT," +
                " `episode_number` TEXT, `price` TEXT, `vod_type` TEXT, `is_kids` INTEGER, `subtitle_url` TEXT)",
        )
        // Only id is NOT NULL and product_id has no unique index, so several reminders may share
        // one product id, or have none.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `product_reminder` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                " `product_id` TEXT, `start_time` TEXT, `reminder_title` TEXT, `title` TEXT, `uri` TEXT)",
        )
        // The primary key is a TEXT id supplied by the writer, not an autoincrement, so inserting
        // an id that already exists is a conflict. first_version must always be given.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `device_id` (`id` TEXT NOT NULL, `type` INTEGER," +
                " `first_version` TEXT NOT NULL, `legacy_id` TEXT, PRIMARY KEY(`id`))",
        )
        // This is the parent table for both download tables. Its times and positions are integer
        // milliseconds, and kids_content is a NOT NULL integer, so writers must always set it.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `offline_content` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                " `product_type` TEXT NOT NULL, `product_url` TEXT NOT NULL, `guid` TEXT NOT NULL," +
                " `series_guid` TEXT, `device_key` TEXT NOT NULL, `title` TEXT NOT NULL," +
                " `secondary_title` TEXT NOT NULL, `playback_position_ms` INTEGER, `length_ms` INTEGER," +
                " `season_number` INTEGER, `episode_number` INTEGER, `price` TEXT, `kids_content` INTEGER NOT NULL," +
                " `created_timestamp_ms` INTEGER, `playback_updated_timestamp_ms` INTEGER," +
                " `end_credits_start_time_timestamp_ms` INTEGER, `intro_end_position_ms` INTEGER," +
                " `recap_end_position_ms` INTEGER)",
        )
        // The unique index means no two offline_content rows can share a guid; inserting a
        // duplicate violates the constraint. The index can only be created after its table.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_offline_content_guid` ON `offline_content` (`guid`)")
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `exoplayer_download_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                " `download_id` TEXT NOT NULL, `content_id` INTEGER NOT NULL," +
                " FOREIGN KEY(`content_id`) REFERENCES `offline_content`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
        )
        // Unique on content_id, so each offline_content row has at most one download-data row: a
        // one-to-one link.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_exoplayer_download_data_content_id` ON `exoplayer_download_data` (`content_id`)")
        // download_id is also unique, so one download id can never map to two content rows.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_exoplayer_download_data_download_id` ON `exoplayer_download_data` (`download_id`)")
        // This table uses the same cascade on offline_content. state is stored as text.
        // queue_position, downloaded_bytes and downloaded_percentage are NOT NULL with no default,
        // so every insert must supply them.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `download_status` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                " `content_id` INTEGER NOT NULL, `state` TEXT NOT NULL, `queue_position` INTEGER NOT NULL," +
                " `selected_audio` TEXT, `selected_bitrate` INTEGER, `available_audio_languages` TEXT," +
                " `downloaded_bytes` INTEGER NOT NULL, `downloaded_percentage` INTEGER NOT NULL, `error_type` TEXT," +
                " FOREIGN KEY(`content_id`) REFERENCES `offline_content`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
        )
        // At most one status row per offline_content row, matching the unique index on
        // exoplayer_download_data.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_download_status_content_id` ON `download_status` (`content_id`)")
        // room_master_table keeps the identity hash between opens. It is created last and is not
        // part of the six tables validated below.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The fixed key 42 plus INSERT OR REPLACE keeps a single row, overwriting any earlier
        // hash. The stored string is the same identity hash passed to the constructor.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bc9ea486b4426179f0761f9704a3dd67')")
    }

    /**
     * Drops the six schema tables but leaves room_master_table in place. Room calls this when it
     * rebuilds the schema instead of migrating, so all rows in these tables are lost.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `dtg_v3`")
        connection.execSQL("DROP TABLE IF EXISTS `product_reminder`")
        connection.execSQL("DROP TABLE IF EXISTS `device_id`")
        // SQLite lets the parent table be dropped before its children. With foreign keys on, the
        // implicit delete that comes before the drop cascades into the child tables, which are
        // then dropped on the next two lines anyway.
        connection.execSQL("DROP TABLE IF EXISTS `offline_content`")
        connection.execSQL("DROP TABLE IF EXISTS `exoplayer_download_data`")
        connection.execSQL("DROP TABLE IF EXISTS `download_status`")
    }

    /**
     * Nothing runs after the tables are created, so a new database starts with every table empty.
     */
    override fun onCreate(connection: SQLiteConnection) {
    }

    override fun onOpen(connection: SQLiteConnection) {
        // SQLite does not store this setting in the file and leaves it off by default, so it must
        // run on every open. Without it, the cascades and reference checks on content_id are
        // silently not enforced.
        connection.execSQL("PRAGMA foreign_keys = ON")
        database.initInvalidationTracker(connection)
    }

    /**
     * No extra work is done after migrations run.
     */
    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    override fun onPreMigrate(connection: SQLiteConnection) {
        // Room's helper removes its FTS content-sync triggers before migrations alter tables. None
        // of the tables in this schema is an FTS table.
        androidx.room.util.dropFtsSyncTriggers(connection)
    }

    /**
     * For each table, an expected TableInfo is built, the stored table is read, and the two are
     * compared. The first mismatch is returned immediately, so later tables are not checked. The
     * checks run in this order: dtg_v3, product_reminder, device_id, offline_content,
     * exoplayer_download_data, download_status.
     */
    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        // The map is keyed by column name, so the order of the puts does not matter. A Column
        // takes name, declared type, not-null flag, primary-key position and default value.
        val columns = mutableMapOf<String, TableInfo.Column>()
        // Traced: "INTEGER", true, 1, null means INTEGER NOT NULL, first column of the primary
        // key, and no default. This matches `id` INTEGER PRIMARY KEY in the create statement.
        columns.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        // notNull is true here because dtg_v3 declares product_id TEXT NOT NULL. The
        // product_reminder product_id below uses false to match its nullable column.
        columns.put("product_id", TableInfo.Column("product_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        columns.put("title", TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        columns.put("secondary_title", TableInfo.Column("secondary_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        columns.put("product_type", TableInfo.Column("product_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        columns.put("state", TableInfo.Column("state", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        columns.put("server_manifest", TableInfo.Column("server_manifest", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        columns.put("watched_progress", TableInfo.Column("watched_progress", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        columns.put("watched_progress_percent", TableInfo.Column("watched_progress_percent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        columns.put("max_progress", TableInfo.Column("max_progress", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        columns.put("local_manifest_url", TableInfo.Column("local_manifest_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        columns.put("created_timestamp", TableInfo.Column("created_timestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        columns.put("season_number", TableInfo.Column("season_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        columns.put("episode_number", TableInfo.Column("episode_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        columns.put("price", TableInfo.Column("price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        columns.put("vod_type", TableInfo.Column("vod_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        columns.put("is_kids", TableInfo.Column("is_kids", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        columns.put("subtitle_url", TableInfo.Column("subtitle_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Empty sets mean the expected dtg_v3 has no foreign keys and no indices. A stored table
        // that declares a foreign key would therefore not match.
        val foreignKeys = mutableSetOf<TableInfo.ForeignKey>()
        val indices = mutableSetOf<TableInfo.Index>()
        val _infoDtgV3 =
            TableInfo(
                "dtg_v3",
                columns,
                foreignKeys,
                indices,
            )
        // Reads the table as it is actually stored on this connection, which is what the expected
        // description is compared against.
        val _existingDtgV3 =
            TableInfo.read(
                connection,
                "dtg_v3",
            )
        // On a mismatch, the message names the table and the entity class, then prints the
        // expected and the found descriptions, so the differing column or index can be read off
        // directly.
        if (!_infoDtgV3.equals(_existingDtgV3)) {
            return ValidationResult(
                false,
                "dtg_v3(com.bratebex.android.streaming.data.entities.legacy.TelviNexOfflineContentEntity).\n" +
                    " Expected:\n" +
                    _infoDtgV3 +
                    "\n" +
                    " Found:\n" +
                    _existingDtgV3,
            )
        }
        // Fresh collections are built for each table, so nothing from the dtg_v3 check carries
        // over.
        val columns_1 = mutableMapOf<String, TableInfo.Column>()
        columns_1.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        columns_1.put("product_id", TableInfo.Column("product_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        columns_1.put("start_time", TableInfo.Column("start_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        columns_1.put("reminder_title", TableInfo.Column("reminder_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        columns_1.put("title", TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        columns_1.put("uri", TableInfo.Column("uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val foreignKeys_1 = mutableSetOf<TableInfo.ForeignKey>()
        val indices_1 = mutableSetOf<TableInfo.Index>()
        val _infoProductReminder =
            TableInfo(
                "product_reminder",
                columns_1,
                foreignKeys_1,
                indices_1,
            )
        val _existingProductReminder =
            TableInfo.read(
                connection,
                "product_reminder",
            )
        if (!_infoProductReminder.equals(_existingProductReminder)) {
            return ValidationResult(
                false,
                "product_reminder(com.bratebex.android.db.entities.ProductReminderEntity).\n" +
                    " Expected:\n" +
                    _infoProductReminder +
                    "\n" +
                    " Found:\n" +
                    _existingProductReminder,
            )
        }
        val columns_2 = mutableMapOf<String, TableInfo.Column>()
        // Unlike the other tables, the primary key here is TEXT. Position 1 still marks it as the
        // only key column.
        columns_2.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        columns_2.put("type", TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        columns_2.put("first_version", TableInfo.Column("first_version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        columns_2.put("legacy_id", TableInfo.Column("legacy_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val foreignKeys_2 = mutableSetOf<TableInfo.ForeignKey>()
        val indices_2 = mutableSetOf<TableInfo.Index>()
        val _infoDeviceId =
            TableInfo(
                "device_id",
                columns_2,
                foreignKeys_2,
                indices_2,
            )
        val _existingDeviceId =
            TableInfo.read(
                connection,
                "device_id",
            )
        if (!_infoDeviceId.equals(_existingDeviceId)) {
            return ValidationResult(
                false,
                "device_id(com.bratebex.android.db.entities.DeviceIdEntity).\n" +
                    " Expected:\n" +
                    _infoDeviceId +
                    "\n" +
                    " Found:\n" +
                    _existingDeviceId,
            )
        }
        // These flags must track the offline_content create statement exactly. For example,
        // secondary_title is NOT NULL here but nullable in dtg_v3.
        val columns_3 = mutableMapOf<String, TableInfo.Column>()
        columns_3.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        columns_3.put("product_type", TableInfo.Column("product_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        columns_3.put("product_url", TableInfo.Column("product_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        columns_3.put("guid", TableInfo.Column("guid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        columns_3.put("series_guid", TableInfo.Column("series_guid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        columns_3.put("device_key", TableInfo.Column("device_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        columns_3.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        columns_3.put("secondary_title", TableInfo.Column("secondary_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        columns_3.put("playback_position_ms", TableInfo.Column("playback_position_ms", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        columns_3.put("length_ms", TableInfo.Column("length_ms", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        columns_3.put("season_number", TableInfo.Column("season_number", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        columns_3.put("episode_number", TableInfo.Column("episode_number", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        columns_3.put("price", TableInfo.Column("price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        columns_3.put("kids_content", TableInfo.Column("kids_content", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        columns_3.put("created_timestamp_ms", TableInfo.Column("created_timestamp_ms", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        columns_3.put("playback_updated_timestamp_ms", TableInfo.Column("playback_updated_timestamp_ms", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        columns_3.put("end_credits_start_time_timestamp_ms", TableInfo.Column("end_credits_start_time_timestamp_ms", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        columns_3.put("intro_end_position_ms", TableInfo.Column("intro_end_position_ms", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        columns_3.put("recap_end_position_ms", TableInfo.Column("recap_end_position_ms", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val foreignKeys_3 = mutableSetOf<TableInfo.ForeignKey>()
        val indices_3 = mutableSetOf<TableInfo.Index>()
        // Index arguments are name, unique, columns and sort orders. "ASC" matches the create
        // statement, which lists no order for guid.
        indices_3.add(TableInfo.Index("index_offline_content_guid", true, listOf("guid"), listOf("ASC")))
        val _infoOfflineContent =
            TableInfo(
                "offline_content",
                columns_3,
                foreignKeys_3,
                indices_3,
            )
        val _existingOfflineContent =
            TableInfo.read(
                connection,
                "offline_content",
            )
        if (!_infoOfflineContent.equals(_existingOfflineContent)) {
            return ValidationResult(
                false,
                "offline_content(com.bratebex.android.streaming.data.entities.OfflineContentEntity).\n" +
                    " Expected:\n" +
                    _infoOfflineContent +
                    "\n" +
                    " Found:\n" +
                    _existingOfflineContent,
            )
        }
        val columns_4 = mutableMapOf<String, TableInfo.Column>()
        columns_4.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        columns_4.put("download_id", TableInfo.Column("download_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        columns_4.put("content_id", TableInfo.Column("content_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val foreignKeys_4 = mutableSetOf<TableInfo.ForeignKey>()
        // The arguments run: referenced table, on-delete action, on-update action, local columns,
        // referenced columns. This lines up with FOREIGN KEY(`content_id`) REFERENCES
        // `offline_content`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE.
        foreignKeys_4.add(TableInfo.ForeignKey("offline_content", "CASCADE", "NO ACTION", listOf("content_id"), listOf("id")))
        val indices_4 = mutableSetOf<TableInfo.Index>()
        // Both unique indices must be present with these exact names, or the stored table will not
        // match.
        indices_4.add(TableInfo.Index("index_exoplayer_download_data_content_id", true, listOf("content_id"), listOf("ASC")))
        indices_4.add(TableInfo.Index("index_exoplayer_download_data_download_id", true, listOf("download_id"), listOf("ASC")))
        val _infoExoplayerDownloadData =
            TableInfo(
                "exoplayer_download_data",
                columns_4,
                foreignKeys_4,
                indices_4,
            )
        val _existingExoplayerDownloadData =
            TableInfo.read(
                connection,
                "exoplayer_download_data",
            )
        if (!_infoExoplayerDownloadData.equals(_existingExoplayerDownloadData)) {
            return ValidationResult(
                false,
                "exoplayer_download_data(com.bratebex.dtg.entities.ExoplayerDownloadDataEntity).\n" +
                    " Expected:\n" +
                    _infoExoplayerDownloadData +
                    "\n" +
                    " Found:\n" +
                    _existingExoplayerDownloadData,
            )
        }
        val columns_5 = mutableMapOf<String, TableInfo.Column>()
        columns_5.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        columns_5.put("content_id", TableInfo.Column("content_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        columns_5.put("state", TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        columns_5.put("queue_position", TableInfo.Column("queue_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        columns_5.put("selected_audio", TableInfo.Column("selected_audio", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        columns_5.put("selected_bitrate", TableInfo.Column("selected_bitrate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        columns_5.put("available_audio_languages", TableInfo.Column("available_audio_languages", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        columns_5.put("downloaded_bytes", TableInfo.Column("downloaded_bytes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        columns_5.put("downloaded_percentage", TableInfo.Column("downloaded_percentage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        columns_5.put("error_type", TableInfo.Column("error_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val foreignKeys_5 = mutableSetOf<TableInfo.ForeignKey>()
        // This is the same parent link as exoplayer_download_data, so deleting an offline_content
        // row removes both of its child rows.
        foreignKeys_5.add(TableInfo.ForeignKey("offline_content", "CASCADE", "NO ACTION", listOf("content_id"), listOf("id")))
        val indices_5 = mutableSetOf<TableInfo.Index>()
        indices_5.add(TableInfo.Index("index_download_status_content_id", true, listOf("content_id"), listOf("ASC")))
        val _infoDownloadStatus =
            TableInfo(
                "download_status",
                columns_5,
                foreignKeys_5,
                indices_5,
            )
        val _existingDownloadStatus =
            TableInfo.read(
                connection,
                "download_status",
            )
        if (!_infoDownloadStatus.equals(_existingDownloadStatus)) {
            return ValidationResult(
                false,
                "download_status(com.bratebex.android.streaming.data.entities.DownloadStatusEntity).\n" +
                    " Expected:\n" +
                    _infoDownloadStatus +
                    "\n" +
                    " Found:\n" +
                    _existingDownloadStatus,
            )
        }
        // Reached only when all six tables matched, so the result is valid and carries no message.
        return ValidationResult(
            true,
            null,
        )
    }
}
