/*
 * For each status entry due for renewal, looks up its content by contentId and passes the whole
 * content object to the download manager's renew; entries with missing content are ignored.
 */
package app.download4

import app.download9.GetContentByIdCoroutine
import app.offline3.DownloadStatusEntity
import kotlinx.coroutines.coroutineScope

internal suspend fun DownloadServiceInitializer.handleRenewedDownloads(items: List<DownloadStatusEntity>) {
    items.forEach {
        val content = GetContentByIdCoroutine(repository, it.contentId)()
        content?.let {
            downloadManager.renew(it)
        }
    }
}
