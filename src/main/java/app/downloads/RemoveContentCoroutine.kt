/*
 * Deletes the offline content matching contentId, taking the first value from the DAO's observe
 * flow. Returns Unit after deleting, or null when no entity is found.
 */
package app.downloads

import kotlinx.coroutines.flow.firstOrNull

class RemoveContentCoroutine(private val repository: OfflineContentRepository, private val contentId: String) {
   suspend operator fun invoke(): Unit? {
        val entity = repository.offlineContentDao.observeByGuid(contentId).firstOrNull()
        if (entity != null) {
            repository.offlineContentDao.delete(entity)
            return Unit
        }
        return null
   }
}
