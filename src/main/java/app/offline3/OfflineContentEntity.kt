package app.offline3

import android.net.Uri
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import app.types.BooleanConverter
import app.types.ContentType
import app.types.ContentTypeConverter
import app.types.UriConverter

/**
 * Room uses these converters for the ContentType, Boolean and Uri fields of this entity.
 */
@TypeConverters(ContentTypeConverter::class, BooleanConverter::class, UriConverter::class)
@Entity(
    tableName = "offline_content",
    indices = [Index("guid", unique = true)],
)
data class OfflineContentEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") val id: Long,
    @ColumnInfo(name = "product_type") val type: ContentType,
    @ColumnInfo(name = "product_url") val productUrl: Uri,
    @ColumnInfo(name = "guid") val guid: String,
    @ColumnInfo(name = "series_guid") val seriesGuid: String?,
    @ColumnInfo(name = "device_key") val deviceKey: String,
    @ColumnInfo(name = "title") val title: String,
    @ColumnInfo(name = "secondary_title") val secondaryTitle: String,
    @ColumnInfo(name = "playback_position_ms") val playbackPositionMs: Long?,
    @ColumnInfo(name = "length_ms") val contentDurationMs: Long?,
    @ColumnInfo(name = "season_number") val seasonNumber: Int?,
    @ColumnInfo(name = "episode_number") val episodeNumber: Int?,
    @ColumnInfo(name = "price") val price: String?,
    @ColumnInfo(name = "kids_content")  val kidsContent: Boolean,
    @ColumnInfo(name = "created_timestamp_ms") val creationTimestampMs: Long?,
    @ColumnInfo(name = "playback_updated_timestamp_ms") val playbackUpdatedTimestampMs: Long?,
    @ColumnInfo(name = "end_credits_start_time_timestamp_ms") val endCreditsStartTimeTimestampMs: Long?,
    @ColumnInfo(name = "intro_end_position_ms") val introEndPositionMs: Long?,
    @ColumnInfo(name = "recap_end_position_ms") val recapEndPositionMs: Long?,
)
