/*
 * Returns whatever PausedItemsQuery yields when run against the repository's offline content
 * store, inside a coroutine scope.
 */
package app.download9

import app.downloads.PausedItemsQuery
import kotlinx.coroutines.coroutineScope

class PausedItemsCoroutine(
    private val repository: DownloadContentsRepository
) {
    suspend fun invoke() = coroutineScope {
        PausedItemsQuery(
            repository.offlineContentRepository
        ).invoke()
    }
}
