/*
 * Collects the repository's queued-items flow and hands each emitted list to
 * handleQueuedDownloads.
 */
package app.download4

import app.download9.QueuedItemsCoroutine
import kotlinx.coroutines.coroutineScope

internal suspend fun DownloadServiceInitializer.observeQueue() {
    val flow = QueuedItemsCoroutine(repository).invoke()
    flow.collect { handleQueuedDownloads(it) }
}
