/*
 * Declares the Room queries over download_status, several of them joined with offline_content so
 * that callers can look rows up by content guid or id. Flow-returning queries re-emit when the
 * queried tables change, while one-shot reads and writes are plain or suspending functions.
 * DownloadStateView pairs a status row with its content's creation time.
 */
package app.offline

import androidx.room.ColumnInfo
import androidx.room.Dao
import androidx.room.Embedded
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.offline3.DownloadStatusEntity
import app.offline3.DownloadStatusEntity.DownloadState
import app.offline3.DownloadStatusEntity.ErrorType
import kotlinx.coroutines.flow.Flow

@Dao
abstract class DownloadStatusDao {
    @Query("SELECT content.created_timestamp_ms, state.* FROM download_status as state INNER JOIN offline_content AS content ON state.content_id == content.ID WHERE content.guid == :guid LIMIT 1")
    abstract fun observeByGuid(guid: String): Flow<DownloadStateView?>

    @Query("SELECT content.created_timestamp_ms, state.* FROM download_status as state INNER JOIN offline_content AS content ON state.content_id == content.id WHERE content.id == :id LIMIT 1")
    abstract fun getStatusByContentId(id: Long): DownloadStateView?

    @Query("SELECT COUNT(*) + 1 FROM DOWNLOAD_STATUS WHERE STATE == 'Queued' ORDER BY QUEUE_POSITION")
    abstract suspend fun getNextQueuePosition(): Int

    /**
     * REPLACE removes any row that conflicts on a unique key and then inserts this one, and the
     * Long returned is the new row id.
     */
    @Insert(entity = DownloadStatusEntity::class, onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(item: DownloadStatusEntity): Long

    /**
     * IGNORE skips a conflicting update silently instead of failing.
     */
    @Update(entity = DownloadStatusEntity::class, onConflict = OnConflictStrategy.IGNORE)
    abstract fun update(item: DownloadStatusEntity)

    @Query("SELECT * FROM download_status WHERE state = :state")
    abstract fun observeByState(state: DownloadState): Flow<List<DownloadStatusEntity>>

    @Query("SELECT * FROM download_status WHERE state = 'Queued' ORDER BY queue_position ASC")
    abstract fun observeQueued(): Flow<List<DownloadStatusEntity>>

    /**
     * Updates every status row whose content has the guid, and a null errorType writes NULL into
     * error_type.
     */
    @Query(
        """
            UPDATE download_status
            SET state = :state, error_type = :errorType
            WHERE content_id IN (SELECT oc.id FROM offline_content oc WHERE guid = :guid)
        """
    )
    abstract suspend fun updateStateByGuid(guid: String, state: DownloadState, errorType: ErrorType?)

    @Query(
        """
        SELECT ds.* FROM download_status AS ds
        INNER JOIN offline_content AS oc
        ON ds.content_id == oc.id
        WHERE oc.guid == :guid LIMIT 1
    """
    )
    abstract suspend fun getByGuid(guid: String): DownloadStatusEntity?

    @Query(
        """
            SELECT SUM(downloaded_bytes) FROM download_status
        """
    )
    /**
     * SUM over no rows is NULL, so an empty table gives null rather than 0.
     */
    abstract suspend fun getTotalDownloadedBytes(): Long?

    @Query("SELECT EXISTS(SELECT 1 FROM download_status WHERE error_type = 'UserNotAuthorizedForDownload')")
    abstract fun observeUserNotAuthorized(): Flow<Boolean?>

    /**
     * Embedded reads the entity's own columns from the same row, so any query returning this view
     * must select state.* plus created_timestamp_ms.
     */
    data class DownloadStateView(
        @ColumnInfo(name = "created_timestamp_ms")
        val createdTimestampMs: Long,
        @Embedded
        val downloadStatusEntity: DownloadStatusEntity
    )
}
