/*
 * Contract through which download items ask their host to fetch, remove, play or retry content,
 * identified by a guid or by the full item model.
 */
package app.download

import app.download2.UiDownloadModel

interface DownloadActions{
    fun requestDownload(downloadData: UiDownloadModel.UiDownloadContent)

    fun requestRemove(guid: String)

    fun requestPlay(guid: String)

    fun requestDownloadWithPermission(downloadData: UiDownloadModel.UiDownloadContent)

    fun requestRetry(guid: String)
}
