package download.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import app.types.BooleanConverter
import app.types.ContentType
import app.types.ContentTypeConverter
import app.types.IntValueEnumConverter

/**
 * Room generates id when a row is inserted with id 0; downloadId, stored in product_id, identifies
 * the download itself. Season and episode numbers and the creation time are text, so ordering by
 * them compares characters: "10" sorts before "9".
 */
@Entity(tableName = "dtg_v3")
@TypeConverters(ContentTypeConverter::class, BooleanConverter::class, IntValueEnumConverter::class)
data class TelviNexOfflineContentEntity(
    // Unique id
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    val id: Int,

    // This entity id
    @ColumnInfo(name = "product_id")
    val downloadId: String,

    // Name of the asset
    @ColumnInfo(name = "title")
    val title: String?,

    // Secondary title of the asset
    @ColumnInfo(name = "secondary_title")
    val secondaryTitle: String?,

    // The type of the product
    @ColumnInfo(name = "product_type", typeAffinity = ColumnInfo.TEXT)
    val contentType: ContentType?,

    // The download state
    @ColumnInfo(name = "state", typeAffinity = ColumnInfo.INTEGER)
    val state: DownloadState?,

    // The download manifest from the server
    @ColumnInfo(name = "server_manifest")
    val serverManifest: String?,

    // The current watched time of the download in ms
    @ColumnInfo(name = "watched_progress")
    val watchedProgressMs: Long?,

    // the current watched time of the download in %
    @ColumnInfo(name = "watched_progress_percent")
    val progressPercentage: Int?,

    // The max duration in ms
    @ColumnInfo(name = "max_progress")
    val durationMs: Long?,

    // Location of the downloaded manifest
    @ColumnInfo(name = "local_manifest_url")
    val localManifest: String?,

    // Time when the download is created
    @ColumnInfo(name = "created_timestamp")
    val creationDate: String?,

    // Season number
    @ColumnInfo(name = "season_number")
    val seasonNumber: String?,

    // Episode number
    @ColumnInfo(name = "episode_number")
    val episodeNumber: String?,

    // The price of the download, if applicable
    @ColumnInfo(name = "price")
    val price: String?,

    // Vod type, if applicable
    @ColumnInfo(name = "vod_type")
    val vodType: String?,

    // If asset is kids
    @ColumnInfo(name = "is_kids", typeAffinity = ColumnInfo.INTEGER)
    val kids: Boolean?,

    // The url to the subtitle asset for the downloaded product
    @ColumnInfo(name = "subtitle_url")
    val subtitleUrl: String?

) {
    // Negative values mark failure or not-downloaded states, and positive ones run from PREPARING
    // to FINISHED; 0, -2 and -3 belong to no state.
    enum class DownloadState(val intValue: Int) {
        FILE_DATA_MISSING(
            -6
        ),
        PAUSED_FROM_ERROR(
            -5
        ),
        DRM_ERROR(
            -4
        ),
        NOT_DOWNLOADED(
            -1
        ),
        PREPARING(
            (1)
        ),
        QUEUED(
            (2)
        ),
        DOWNLOADING(
            (3)
        ),
        PAUSED(
            (4)
        ),
        FINISHED(
            (5)
        );
    }
}
