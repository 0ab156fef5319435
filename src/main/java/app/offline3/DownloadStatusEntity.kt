/*
 * Holds the saved download state of one offline content item as a Room table row. Each row points
 * at an offline_content row through content_id, and the fields of StateEntity are stored as
 * columns of the same row.
 */
package app.offline3

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Deleting the parent content row also deletes its status row. The unique index allows at most one
 * status row per content id.
 */
@Entity(
    tableName = "download_status",
    foreignKeys = [
        ForeignKey(
            entity = OfflineContentEntity::class,
            parentColumns = ["id"],
            childColumns = ["content_id"],
            onDelete = ForeignKey.CASCADE,
        )
    ],
    indices = [
        Index("content_id", unique = true),
    ],
)
data class DownloadStatusEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") val id: Long,
    @Embedded val stateEntity: StateEntity,
    @ColumnInfo(name = "content_id") val contentId: Long,
) {
    enum class DownloadState {
        Preparation, AssetSelectionRequest, Downloading, Queued, Paused, Completed, Error, Canceled, Renew,
        DownloadingInQueue
    }

    enum class ErrorType {
        UserNotAuthorizedForDownload, Network, Unknown
    }

    data class StateEntity(
        @ColumnInfo(name = "state") val stateEnum: DownloadState,
        @ColumnInfo(name = "queue_position") val queuePosition: Int,
        @ColumnInfo(name = "selected_audio") val audioLanguage: String?,
        @ColumnInfo(name = "selected_bitrate") val selectedBitrate: Int?,
        @ColumnInfo(name = "available_audio_languages") val audioLanguageList: String?,
        @ColumnInfo(name = "downloaded_bytes") val downloadedBytes: Long,
        @ColumnInfo(name = "downloaded_percentage") val downloadedPercentage: Int,
        @ColumnInfo(name = "error_type") val errorType: ErrorType?
    )
}
