/*
 * Returns the result of QueuedContentsQuery run on the repository's offline content store inside a
 * coroutine scope.
 */
package app.download9

import app.downloads.QueuedContentsQuery
import kotlinx.coroutines.coroutineScope

class QueuedItemsCoroutine(
    private val repository: DownloadContentsRepository
) {
    suspend fun invoke() = coroutineScope {
        QueuedContentsQuery(
            repository.offlineContentRepository
        ).invoke()
    }
}
