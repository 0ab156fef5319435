/*
 * Answers every download-status DAO call with a fixed result and keeps no data. Lookups return
 * null, byte totals, insert ids and queue positions return 0, and updates do nothing. Observers
 * either emit one empty list or complete without emitting.
 */
package app.offline2

import app.offline.DownloadStatusDao
import app.offline.DownloadStatusDao.DownloadStateView
import app.offline3.DownloadStatusEntity
import app.offline3.DownloadStatusEntity.DownloadState
import app.offline3.DownloadStatusEntity.ErrorType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * No-op implementation of [DownloadStatusDao].
 */
class OfflineDownloadRepository internal constructor() : DownloadStatusDao() {

    override fun getStatusByContentId(contentId: Long): DownloadStateView? = null

    /**
     * flowOf() with no values completes at once, so collectors here and in
     * observeUserNotAuthorized receive nothing.
     */
    override fun observeByGuid(guid: String): Flow<DownloadStateView> =
        flowOf()

    override suspend fun updateStateByGuid(
        guid: String,
        state: DownloadState,
        error: ErrorType?,
    ) = Unit

    override suspend fun getTotalDownloadedBytes(): Long = 0L

    override fun insert(entity: DownloadStatusEntity): Long = 0L

    override suspend fun getByGuid(guid: String): DownloadStatusEntity? = null

    override fun update(entity: DownloadStatusEntity) = Unit

    /**
     * Emits a single empty list and then completes.
     */
    override fun observeByState(state: DownloadState): Flow<List<DownloadStatusEntity>> =
        flowOf(emptyList())

    override fun observeQueued(): Flow<List<DownloadStatusEntity>> =
        flowOf(emptyList())

    override suspend fun getNextQueuePosition(): Int = 0

    override fun observeUserNotAuthorized(): Flow<Boolean> =
        flowOf()
}
