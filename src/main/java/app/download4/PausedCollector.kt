package app.download4

import app.download9.GetContentByIdCoroutine
import app.offline3.DownloadStatusEntity
import kotlinx.coroutines.coroutineScope

internal suspend fun DownloadServiceInitializer.handlePausedDownloads(items: List<DownloadStatusEntity>) {
    items.forEach {
        val content = coroutineScope(
            GetContentByIdCoroutine(repository, it.contentId, null)
        )
        // Items are paused one at a time; missing content skips the item.
        content?.let {
            downloadManager.pause(it.guid)
        }
    }
}
