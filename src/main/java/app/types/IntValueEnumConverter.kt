package app.types

import androidx.room.TypeConverter
import download.entity.TelviNexOfflineContentEntity.DownloadState

object IntValueEnumConverter {
    /** The integer Room stores for a [DownloadState]: its intValue. */
    @TypeConverter
    fun toIntValue(state: DownloadState): Int = state.intValue

    @TypeConverter
    fun toEnumByIntValue(intValue: Int): DownloadState? =
        DownloadState.entries.firstOrNull {
            it.intValue == intValue
        }
}
