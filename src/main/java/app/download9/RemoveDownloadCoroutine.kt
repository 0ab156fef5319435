/*
 * Removes stored offline content for one guid via RemoveContentCoroutine and returns that call's
 * result unchanged to the caller.
 */
package app.download9

import app.downloads.RemoveContentCoroutine
import kotlinx.coroutines.coroutineScope

class RemoveDownloadCoroutine(
    private val repository: DownloadContentsRepository,
    private val guid: String
) {
    suspend operator fun invoke() =
        coroutineScope {
            RemoveContentCoroutine(
                repository.offlineContentRepository,
                guid
            ).invoke()
        }
}
