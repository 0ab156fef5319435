/*
 * Collects the renew-items flow from the offline content repository and hands each list to
 * handleRenewedDownloads.
 */
package app.download4

import app.downloads.RenewItemsCoroutine
import kotlinx.coroutines.coroutineScope

internal suspend fun DownloadServiceInitializer.observeRenew() {
    val flow = RenewItemsCoroutine(repository.offlineContentRepository)()
    flow.collect { handleRenewedDownloads(it) }
}
