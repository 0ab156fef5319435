/*
 * Implements DeviceIdDao by running each operation through Room's performBlocking on the given
 * database. The writes use a writable connection inside a transaction. Insert hands a kind-0
 * DaoTaskLambda to performBlocking, and that task calls the adapter below, whose bind fills an
 * INSERT OR REPLACE statement. The read runs on a read-only connection outside a transaction and
 * leaves row mapping to DeviceIdReader.
 */
package app.local.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.local.model.DeviceIdEntity

class DeviceIdDaoImpl(val __db: RoomDatabase) : DeviceIdDao {
    val converter = DeviceIdEntity.DeviceIdConverters()
    /**
     * The kind-0 DaoTaskLambda uses this adapter, calling its insert with the connection the
     * transaction supplies.
     */
    val __insertAdapterOfDeviceIdEntity: EntityInsertAdapter<DeviceIdEntity> = object : EntityInsertAdapter<DeviceIdEntity>() {
        override fun createQuery(): String {
            return "INSERT OR REPLACE INTO `device_id` (`id`,`type`,`first_version`,`legacy_id`) VALUES (?,?,?,?)"
        }

        override fun bind(statement: SQLiteStatement, entity: DeviceIdEntity) {
            statement.bindText(1, entity.id)
            // The type column holds the enum's intValue, and a null type is bound as SQL NULL. For
            // example, IMEI is bound at position 2 as IMEI.intValue.
            var _tmp: Int? = null
            val type = entity.type
            if (type != null) {
                _tmp = type.intValue
            }
            if (_tmp == null) {
                statement.bindNull(2)
            } else {
                statement.bindLong(2, _tmp.toLong())
            }
            statement.bindText(3, entity.firstVersion)
            val legacyId = entity.legacyId
            if (legacyId == null) {
                statement.bindNull(4)
            } else {
                statement.bindText(4, legacyId)
            }
        }
    }

    override fun insert(deviceId: DeviceIdEntity) {
        performBlocking(__db, false, true, DaoTaskLambda(0, this, deviceId))
    }

    override fun deleteAll() {
        // Steps the statement once to run the delete, and the finally closes it even if step
        // throws.
        performBlocking(__db, false, true) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM device_id")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    override fun get(): DeviceIdEntity? {
        return performBlocking(__db, true, false, DeviceIdReader(this))
    }
}
