package com.bratebex.network.features.inbox

import com.bratebex.network.features.inbox.data.InboxDto
import dispatchers.AppDispatchers
import kotlinx.coroutines.withContext
import network.NetworkResult

/** Runs the inbox calls on the IO dispatcher and hands the data source's result on unchanged. */
class InboxRepository(
    private val inboxRemoteDataSource: InboxRemoteDataSource,
    private val dispatcherProvider: AppDispatchers,
) {
    suspend fun getInboxMessages(url: String): NetworkResult<InboxDto> = withContext(dispatcherProvider.io) {
        inboxRemoteDataSource.getInboxMessages(url)
    }

    suspend fun reportMessageRead(url: String): NetworkResult<Unit> = withContext(dispatcherProvider.io) {
        inboxRemoteDataSource.reportMessageRead(url)
    }
}
