/*
 * Declares the offline_content queries that Room implements: lookups and flows by guid or id, an
 * insert that skips conflicting rows, deletes, and column updates keyed by guid. One delete reads
 * download_status to remove content whose status carries the not-authorized error.
 */
package app.offline

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.offline3.OfflineContentEntity
import kotlinx.coroutines.flow.Flow

@Dao
abstract class OfflineContentDao {

    @Query("SELECT * FROM offline_content WHERE guid = :guid LIMIT 1")
    abstract suspend fun getByGuid(guid: String): OfflineContentEntity?

    @Query("SELECT * FROM offline_content WHERE id = :id LIMIT 1")
    abstract suspend fun getById(id: Long): OfflineContentEntity?

    @Query("SELECT * FROM offline_content")
    abstract fun observeAll(): Flow<List<OfflineContentEntity>>

    /**
     * Not suspending, so it runs on the calling thread; it returns null when no row has the guid.
     */
    @Query("SELECT ID FROM offline_content WHERE GUID = :guid LIMIT 1")
    abstract fun getIdByGuid(guid: String): Long?

    @Insert(entity = OfflineContentEntity::class, onConflict = OnConflictStrategy.IGNORE)
    abstract fun insert(content: OfflineContentEntity): Long

    @Query("SELECT * FROM offline_content WHERE GUID = :guid LIMIT 1")
    abstract fun observeByGuid(guid: String): Flow<OfflineContentEntity?>

    /**
     * Only offline_content rows are deleted; the literal must match errorTypeToString in
     * DownloadStatusDaoImpl.
     */
    @Query("DELETE FROM offline_content WHERE id IN (SELECT content_id FROM download_status WHERE error_type = 'UserNotAuthorizedForDownload')")
    abstract suspend fun deleteUnauthorizedContent()

    @Delete(entity = OfflineContentEntity::class)
    abstract suspend fun delete(content: OfflineContentEntity)

    @Query("""
        UPDATE offline_content
        SET length_ms = :durationMs
        WHERE guid = :guid
    """)
    /**
     * A null durationMs clears length_ms.
     */
    abstract suspend fun updateDuration(guid: String, durationMs: Long?)

    @Query("""
        UPDATE offline_content
        SET created_timestamp_ms = :timestamp
        WHERE guid = :guid
    """)
    abstract suspend fun updateCreatedTimestamp(guid: String, timestamp: Long)

    /**
     * Writes position, update time and duration in one statement, so no reader sees them
     * half-updated.
     */
    @Query("""
        UPDATE offline_content
        SET playback_position_ms = :positionMs, playback_updated_timestamp_ms = :timestampMs, length_ms = :durationMs
        WHERE guid = :guid
    """)
    abstract suspend fun updatePlaybackPosition(guid: String, positionMs: Long, timestampMs: Long, durationMs: Long)
}
