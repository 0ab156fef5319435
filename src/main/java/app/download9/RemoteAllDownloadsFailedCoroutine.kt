/*
 * Runs RemoteNotAuthorizedFailJob on the offline content store inside a coroutine scope, returning
 * nothing to the caller.
 */
package app.download9

import app.downloads.RemoteNotAuthorizedFailJob
import kotlinx.coroutines.coroutineScope

class RemoteAllDownloadsFailedCoroutine(
    private val repository: DownloadContentsRepository
) {
    suspend operator fun invoke() {
        coroutineScope {
            RemoteNotAuthorizedFailJob(
                repository.offlineContentRepository
            ).invoke()
        }
    }
}
