/*
 * For each paused status entry, looks up its content by contentId and pauses the download
 * manager's download by the content's guid; entries without content are skipped.
 */
package app.download4

import app.download9.GetContentByIdCoroutine
import app.offline3.DownloadStatusEntity
import kotlinx.coroutines.coroutineScope

internal suspend fun DownloadServiceInitializer.handlePausedDownloads(items: List<DownloadStatusEntity>) {
    items.forEach {
        val content = GetContentByIdCoroutine(repository, it.contentId)()
        content?.let {
            downloadManager.pauseDownload(it.guid)
        }
    }
}
