/*
 * For each queued status entry, looks up its content by contentId and passes the whole content
 * object to the download manager's queue; entries with missing content are ignored.
 */
package app.download4

import app.download9.GetContentByIdCoroutine
import app.offline3.DownloadStatusEntity
import kotlinx.coroutines.coroutineScope

internal suspend fun DownloadServiceInitializer.handleQueuedDownloads(items: List<DownloadStatusEntity>) {
    items.forEach {
        val content = GetContentByIdCoroutine(repository, it.contentId)()
        content?.let {
            downloadManager.queue(it)
        }
    }
}
