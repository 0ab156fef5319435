/*
 * Collects the repository's paused-items flow and hands each emitted list to
 * handlePausedDownloads.
 */
package app.download4

import app.download9.PausedItemsCoroutine
import kotlinx.coroutines.coroutineScope

internal suspend fun DownloadServiceInitializer.observePaused() {
    val flow = PausedItemsCoroutine(repository).invoke()
    flow.collect { handlePausedDownloads(it) }
}
