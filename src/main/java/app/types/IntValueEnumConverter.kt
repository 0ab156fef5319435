package app.types

import androidx.room.TypeConverter
import download.entity.TelviNexOfflineContentEntity.DownloadState

object IntValueEnumConverter {
    @TypeConverter
    fun toEnumByIntValue(intValue: Int): DownloadState? =
        DownloadState.entries.firstOrNull {
            it.intValue == intValue
        }
}
