package app.productpage

import app.download10.DownloadContent

/**
 * A null state, or any status not listed, gives false; matching is by subtype.
 */
object PlayableStates {
    /**
     * Returns true if the state's status is one of the listed ones
     */
    @JvmStatic
    fun isPlayable(downloadState: DownloadContent.DownloadState?) = when (downloadState?.type) {
        is DownloadContent.DownloadStatus.Preparing,
        is DownloadContent.DownloadStatus.Queued,
        is DownloadContent.DownloadStatus.Renewing,
        is DownloadContent.DownloadStatus.Canceled,
        is DownloadContent.DownloadStatus.WaitingForNetwork
        -> true

        else -> false
    }
}
