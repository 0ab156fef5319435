/*
 * Implements the offline content DAO with fixed results and keeps no data. getById and getByGuid
 * return null, observeAll emits one empty list, and deletes and updates do nothing.
 */
package app.offline2

import app.offline.OfflineContentDao
import app.offline3.OfflineContentEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * No-op implementation of [OfflineContentDao].
 */
class OfflineDownloadStore internal constructor() : OfflineContentDao() {

    /**
     * Reports 0 as the new row id and keeps nothing.
     */
    override fun insert(entity: OfflineContentEntity): Long = 0L

    override fun observeAll(): Flow<List<OfflineContentEntity>> =
        flowOf(emptyList())

    override suspend fun getById(id: Long): OfflineContentEntity? = null

    override suspend fun getByGuid(guid: String): OfflineContentEntity? = null

    /**
     * Emits one null, meaning no entity, then completes.
     */
    override fun observeByGuid(guid: String): Flow<OfflineContentEntity?> =
        flowOf(null)

    override fun getIdByGuid(guid: String): Long? = 0L

    override suspend fun delete(entity: OfflineContentEntity) = Unit

    override suspend fun updatePlaybackPosition(guid: String, duration: Long, watchedPosition: Long, duration2: Long) = Unit

    override suspend fun updateDuration(guid: String, duration: Long?) = Unit

    override suspend fun updateCreatedTimestamp(guid: String, createdTimestamp: Long) = Unit

    override suspend fun deleteUnauthorizedContent() = Unit
}
