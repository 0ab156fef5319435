/*
 * Handles cancelled status entries one by one: for each entry whose content is found, it removes
 * the stored download record and then deletes the download manager's copy, both keyed by the
 * content's guid.
 */
package app.download4

import app.download9.GetContentByIdCoroutine
import app.download9.RemoveDownloadCoroutine
import app.offline3.DownloadStatusEntity
import kotlinx.coroutines.coroutineScope

internal suspend fun DownloadServiceInitializer.handleDownloads(items: List<DownloadStatusEntity>) {
    items.forEach {
        val content = GetContentByIdCoroutine(repository, it.contentId)()
        // Entries whose content lookup returns null are skipped.
        content?.let { content ->
            RemoveDownloadCoroutine(repository, content.guid)()
            downloadManager.delete(content.guid)
        }
    }
}
