package app.download6

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import app.offline3.OfflineContentEntity

/**
 * This is here to contain extra data we need for each download, mainly the contentId for this
 * download.
 */
@Entity(
        tableName = "exoplayer_download_data",
        indices = [Index(value = ["content_id"], unique = true),
            Index(value = ["download_id"], unique = true)],
        foreignKeys = [ForeignKey(entity = OfflineContentEntity::class,
                parentColumns = ["id"], childColumns = ["content_id"],
                onDelete = ForeignKey.CASCADE)])
/**
 * The unique indices allow at most one row per content_id and one per download_id.
 */
data class ExoplayerDownloadDataEntity(

        @PrimaryKey
        @ColumnInfo(name = "id")
        val id: Long = 0,

        @ColumnInfo(name = "download_id")
        val downloadId: String? = null,

        @ColumnInfo(name = "content_id")
        val contentId: Long = 0
)
