/*
 * Defines a Room table of device identifiers, each storing its kind as an integer code through
 * nested converters, plus a first-version string and an optional legacy id.
 */
package app.local.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverter
import androidx.room.TypeConverters

@Entity(tableName = "device_id")
@TypeConverters(DeviceIdEntity.DeviceIdConverters::class)
data class DeviceIdEntity(
    @PrimaryKey @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "type") val type: DeviceIdType?,
    @ColumnInfo(name = "first_version") val firstVersion: String,
    @ColumnInfo(name = "legacy_id") val legacyId: String?
) {
    class DeviceIdConverters {
        @TypeConverter
        fun toType(value: Int?): DeviceIdType? =
            DeviceIdType.values().firstOrNull { it.intValue == value }

        @TypeConverter
        fun toValue(value: DeviceIdType?): Int? = value?.intValue
    }

    /**
     * The intValue codes are what gets persisted, so changing a code breaks reading existing rows,
     * while reordering entries does not.
     */
    enum class DeviceIdType(val intValue: Int) {
        IMEI(1),
        MAC(2),
        ANDROID_ID(3),
        USER_ID(4),
        UUID(5);
    }
}
