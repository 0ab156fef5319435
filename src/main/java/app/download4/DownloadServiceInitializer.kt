package app.download4

import app.download9.DownloadContentsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The download service: watches the offline store's queued, cancelled, paused and renew items and
 * hands each to the download manager, in its own scope.
 */
class DownloadServiceInitializer(
    internal val repository: DownloadContentsRepository,
    internal val downloadManager: OfflineDownloadManager,
) {
    /** The download manager is the queue the jobs feed. */
    internal val queue: OfflineDownloadManager get() = downloadManager

    /** SupervisorJob: one failed job does not cancel the others. */
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}
