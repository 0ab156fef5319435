package app.downloads

import app.download10.DownloadContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn

class DownloadedContentsQuery(private val repository: OfflineContentRepository) {
    operator fun invoke(): Flow<List<DownloadContent>> {
        // Re-emits a freshly mapped list whenever either the connectivity flag or the content rows
        // emit. The mapper reads each row's state with a blocking query, which Room refuses on the
        // main thread, where the downloads screen collects.
        return combine(
            repository.storage.networkState,
            repository.offlineContentDao.observeAll()
        ) { enabled, contents ->
            DownloadedContentsMapper(repository)(enabled, contents)
        }.flowOn(Dispatchers.IO)
    }
}
