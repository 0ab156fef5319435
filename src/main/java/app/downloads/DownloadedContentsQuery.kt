package app.downloads

import app.download10.DownloadContent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class DownloadedContentsQuery(private val repository: OfflineContentRepository) {
    operator fun invoke(): Flow<List<DownloadContent>> {
        val value = repository.storage.networkState
        // Re-emits a freshly mapped list whenever either the connectivity flag or the content rows
        // emit.
        return combine(
            value,
            repository.offlineContentDao.observeAll()
        ) { enabled, contents ->
            DownloadedContentsMapper(repository)(enabled, contents)
        }
    }
}
