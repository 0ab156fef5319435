/*
 * Maps the row from device_id to a DeviceIdEntity, or returns null when the table is empty.
 * DeviceIdDaoImpl.get passes it to performBlocking, which supplies the connection. One call
 * prepares the statement, reads it and closes it.
 */
package app.local.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.local.model.DeviceIdEntity

class DeviceIdReader(val dao: DeviceIdDaoImpl) : Function1<SQLiteConnection, DeviceIdEntity?> {

    override fun invoke(_connection: SQLiteConnection): DeviceIdEntity? {
        var result: DeviceIdEntity? = null
        // LIMIT 1 comes without ORDER BY, so if several rows exist, SQLite decides which one is
        // returned.
        val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM device_id LIMIT 1")
        try {
            val _columnNameVal = "id"
            // Column positions are looked up by name once, before stepping, so a missing column
            // throws before any row is read.
            val idColIdx = getColumnIndexOrThrow(_stmt, _columnNameVal)
            val typeColIdx = getColumnIndexOrThrow(_stmt, "type")
            val firstVersionColIdx = getColumnIndexOrThrow(_stmt, "first_version")
            val legacyIdColIdx = getColumnIndexOrThrow(_stmt, "legacy_id")
            if (_stmt.step()) {
                val id = _stmt.getText(idColIdx)
                // type is read as a nullable long and narrowed to Int, then matched against each
                // enum's intValue.
                val _tmp: Int? = if (_stmt.isNull(typeColIdx)) null else _stmt.getLong(typeColIdx).toInt()
                // Stored ints that match no known type are read back as null
                val type: DeviceIdEntity.DeviceIdType? = if (_tmp != null) {
                    when (_tmp) {
                        DeviceIdEntity.DeviceIdType.IMEI.intValue -> DeviceIdEntity.DeviceIdType.IMEI
                        DeviceIdEntity.DeviceIdType.MAC.intValue -> DeviceIdEntity.DeviceIdType.MAC
                        DeviceIdEntity.DeviceIdType.ANDROID_ID.intValue -> DeviceIdEntity.DeviceIdType.ANDROID_ID
                        DeviceIdEntity.DeviceIdType.USER_ID.intValue -> DeviceIdEntity.DeviceIdType.USER_ID
                        DeviceIdEntity.DeviceIdType.UUID.intValue -> DeviceIdEntity.DeviceIdType.UUID
                        else -> null
                    }
                } else {
                    null
                }
                val firstVersion = _stmt.getText(firstVersionColIdx)
                // Only legacy_id gets a null check; id and first_version are read with getText
                // directly.
                val legacyId = if (_stmt.isNull(legacyIdColIdx)) null else _stmt.getText(legacyIdColIdx)
                result = DeviceIdEntity(id, type, firstVersion, legacyId)
            }
            return result
        } finally {
            _stmt.close()
        }
    }
}
