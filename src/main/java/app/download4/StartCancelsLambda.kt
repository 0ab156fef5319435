/*
 * Runs observeCancels in a coroutineScope and returns only after it completes.
 */
package app.download4

import kotlinx.coroutines.coroutineScope

internal suspend fun DownloadServiceInitializer.startCancels() {
    coroutineScope { observeCancels() }
}
