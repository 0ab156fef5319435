package app.downloads

import kotlinx.coroutines.flow.firstOrNull

/**
 * Returns Unit when a row for contentId existed and was deleted, null otherwise.
 */
class RemoveContentCoroutine(private val repository: OfflineContentRepository, private val contentId: String) {
   suspend operator fun invoke(): Unit? {
        // Only the first emission of the observed flow is read.
        val superDownloadedContentEntity = repository.offlineContentDao.observeByGuid(contentId).firstOrNull()
        if (superDownloadedContentEntity != null) {
            repository.offlineContentDao.delete(superDownloadedContentEntity)
            return Unit
        }
        return null
   }
}
