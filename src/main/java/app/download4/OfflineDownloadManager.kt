package app.download4

import app.offline3.OfflineContentEntity

/**
 * The download engine the download service drives: queues, renews, pauses and deletes offline items.
 */
interface OfflineDownloadManager {
    fun updateRequirements()
    fun renew(download: OfflineContentEntity)
    fun pauseDownload(downloadId: String)
    fun queue(download: OfflineContentEntity)
    fun delete(downloadId: String)
}
