/*
 * Copies DownloadManager state changes into the contents repository. Stopped, completed and failed
 * downloads each start one repository call on a background IO scope. The first downloading event
 * starts a loop that writes the progress of every current download once per second. onIdle cancels
 * that loop and clears pendingJob, so the next downloading event starts a new one. SupervisorJob
 * keeps one failed child from cancelling the scope or its other children.
 */
package app.download5

import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import app.download9.DownloadContentsRepository
import app.offline3.DownloadStatusEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

@UnstableApi
class DownloadChangeListener(
    private val contentsRepository: DownloadContentsRepository
) :
    DownloadManager.Listener {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * While this holds a job, later downloading events do not launch a second progress loop.
     */
    private var pendingJob: Job? = null

    override fun onDownloadChanged(
        downloadManager: DownloadManager,
        download: Download,
        finalException: Exception?,
    ) {
        super.onDownloadChanged(downloadManager, download, finalException)

        when (download.state) {
            // Queued events make no repository call here. The progress loop reports queued
            // downloads as suspended instead.
            Download.STATE_QUEUED -> {

            }

            Download.STATE_STOPPED -> {

                scope.launch {
                    contentsRepository.pauseDownload(
                        download.request.id
                    )
                }
            }

            Download.STATE_DOWNLOADING -> {
                if (pendingJob == null) {
                    // Reports the progress of all current downloads once per second until idle
                    pendingJob = scope.launch {
                        yield()

                        while (true) {
                            // Each pass reads the manager's whole current list, so downloads added
                            // after the loop started are reported too.
                            for (d in downloadManager.currentDownloads) {

                                val id = d.request.id
                                val downloadProgressInBytes = d.bytesDownloaded
                                // The float percentage is truncated toward zero, so 42.9 becomes
                                // 42.
                                val downloadProgressInPercent = d.percentDownloaded.toInt()
                                val isSuspended =
                                    d.state == Download.STATE_QUEUED


                                contentsRepository.updateProgress(
                                    id,
                                    downloadProgressInBytes,
                                    downloadProgressInPercent,
                                    isSuspended,
                                )
                            }

                            // delay and yield are cancellation points, so a cancel from onIdle
                            // ends the loop here.
                            delay(1_000)
                            yield()
                        }

                    }
                }
            }

            Download.STATE_COMPLETED -> {
                scope.launch {
                    contentsRepository.completedContents(
                        download.request.id
                    )
                }
            }

            Download.STATE_FAILED -> {
                scope.launch {

                    contentsRepository.markFailed(
                        download.request.id,
                        DownloadStatusEntity.ErrorType.Unknown
                    )
                }
            }

            else -> {

            }
        }
    }

    override fun onIdle(downloadManager: DownloadManager) {
        super.onIdle(downloadManager)

        pendingJob?.cancel()
        pendingJob = null
    }
}
