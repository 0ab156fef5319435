/*
 * Turns an optional download-state view into the presentation state and passes the enabled flag
 * through; a null view yields null.
 */
package app.downloads

import app.download10.DownloadContent
import app.offline.DownloadStatusDao

class DownloadStateMapper(
    private val enabled: Boolean,
    private val downloadState: DownloadStatusDao.DownloadStateView?
) {

    operator fun invoke(): DownloadContent.DownloadState? = downloadState?.let {
            DownloadStatusEntityMapper.toPresentationState(it.downloadStatusEntity, it.createdTimestampMs, enabled)
        }
}
