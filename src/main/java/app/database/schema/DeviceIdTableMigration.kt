package app.database.schema

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Rebuilds the device_id table, copying its existing rows into the new layout.
 *
 * @param startVersion - version before migration
 * @param endVersion - version after migration
 */
class DeviceIdTableMigration(
    startVersion: Int,
    endVersion: Int
) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            """
            CREATE TABLE device_id_new (
                id TEXT NOT NULL PRIMARY KEY,
                type INTEGER,
                first_version TEXT NOT NULL,
                legacy_id TEXT
            )
        """.trimIndent()
        )

        // Copies rows column by column; a NULL first_version in the old table makes this insert
        // fail.
        database.execSQL(
            """
            INSERT INTO device_id_new (id, type, first_version, legacy_id)
            SELECT id, type, first_version, legacy_id FROM device_id
        """.trimIndent()
        )

        // The old table is dropped only after the copy, so the rename can take its name.
        database.execSQL("DROP TABLE device_id")

        database.execSQL("ALTER TABLE device_id_new RENAME TO device_id")
    }
}
