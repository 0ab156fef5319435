/*
 * Collects the repository's cancelled-items flow and hands each emitted list to handleDownloads.
 */
package app.download4

import app.download9.CancelledItemsContinuation
import kotlinx.coroutines.coroutineScope

internal suspend fun DownloadServiceInitializer.observeCancels() {
    val flow = CancelledItemsContinuation(repository)()
    flow.collect { handleDownloads(it) }
}
