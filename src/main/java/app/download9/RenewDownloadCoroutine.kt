/*
 * Runs RenewCoroutine for one guid against offline content storage inside a coroutine scope,
 * discarding any result it returns.
 */
package app.download9

import app.downloads.RenewCoroutine
import kotlinx.coroutines.coroutineScope

class RenewDownloadCoroutine(
    private val repository: DownloadContentsRepository,
    private val guid: String
) {
    suspend operator fun invoke() {
        coroutineScope {
            RenewCoroutine(repository.offlineContentRepository, guid).invoke()
        }
    }
}
