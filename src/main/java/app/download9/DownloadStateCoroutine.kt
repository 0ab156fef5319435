package app.download9

import app.download10.DownloadContent
import app.downloads.DownloadStateMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

internal class DownloadStateCoroutine(
    private val repository: DownloadContentsRepository,
    private val guid: String
) {
    suspend operator fun invoke(state: DownloadContent.DownloadState?): Flow<DownloadContent.DownloadState?> {
        val flow = combine(
            repository.offlineContentRepository.storage.mapper,
            repository.offlineContentRepository.downloadStateDao.observeByGuid(guid),
            DownloadStateMapper()
        )
        // A null from the combined flow falls back to the given state, so collectors never see
        // null.
        return flow.map { it ?: state }
    }
}
