package app.downloads

import app.connectivity.NetworkChecker
import app.offline.DownloadStatusDao
import app.offline.OfflineContentDao
import app.offline3.DownloadStatusEntity
import kotlinx.coroutines.coroutineScope

class OfflineContentRepository(
    val offlineContentDao: OfflineContentDao,
    val downloadStateDao: DownloadStatusDao,
    val storage: NetworkChecker
) {

    companion object {
        /**
         * coroutineScope suspends until the update and any coroutines it starts finish, and passes
         * its failure up to the caller.
         */
        suspend fun updateState(
            repository: OfflineContentRepository,
            guid: String,
            state: DownloadStatusEntity.DownloadState
        ) {
            coroutineScope(
                UpdateStateByGuidCoroutine(
                    repository = repository,
                    guid = guid,
                    state = state
                )
            )
        }
    }
}
