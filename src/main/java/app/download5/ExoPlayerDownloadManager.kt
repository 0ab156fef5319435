/*
 * Runs offline downloads through a Media3 DownloadManager and the ExoPlayerDownloadService. queue
 * and renew do their work on a background coroutine: they mark the content as preparing, fetch
 * links from authorizationRepository, and either record a failure or build a DownloadRequest
 * through downloadHelper and send it to the service. queue also stores the duration and starts
 * image downloads before it prepares the request. renew instead finds the stored request's
 * keySetId in the download index. pauseDownload, delete and updateRequirements act on the manager
 * or service right away, and every failure path ends in reportDownloadFailure.
 */
package app.download5

import android.content.Context
import android.net.Uri
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.scheduler.Requirements
import com.bratebex.android.R
import app.download4.OfflineDownloadManager
import app.download9.DownloadAuthResult
import app.download9.DownloadContentsRepository
import app.download9.DownloadLinksRepository
import app.download9.FileDownloaderRepository
import app.download9.ImageMetadata
import app.logging2.AppLog
import app.offline3.DownloadStatusEntity
import app.offline3.OfflineContentEntity
import app.preferences.Preferences
import com.bratebex.dtg.downloadmanager.exoplayer.ExoPlayerDownloadService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Opting in is needed because the Media3 offline and scheduler APIs used here carry the
 * UnstableApi marker.
 */
@OptIn(UnstableApi::class)
class ExoPlayerDownloadManager internal constructor(
    private val context: Context,
    private val contentsRepository: DownloadContentsRepository,
    private val downloadHelper: ExoPlayerDownloadRepository,
    private val downloadManager: DownloadManager,
    internal val authorizationRepository: DownloadLinksRepository,
    private val fileDownloaderRepository: FileDownloaderRepository,
) : OfflineDownloadManager {
    /**
     * With SupervisorJob, one failed queue or renew coroutine does not cancel the scope or any
     * sibling job. Dispatchers.IO keeps the network and database work off the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * The preference is read fresh on every call. The resulting Requirements apply to every
     * download the manager holds, so switching to Wi-Fi only pauses running downloads on a metered
     * network until the requirement is met again.
     */
    override fun updateRequirements() {
        val requirements = if (Preferences.getGeneralPreferences(context).isDownloadOverWifiOnly) {
            Requirements(Requirements.NETWORK_UNMETERED)
        } else {
            Requirements(Requirements.NETWORK)
        }

        downloadManager.requirements = requirements
    }

    override fun renew(download: OfflineContentEntity) {
        scope.launch {
            // coroutineScope suspends until markPreparing and any children it starts have
            // finished, so the preparing status is stored before the link fetch begins.
            coroutineScope { contentsRepository.markPreparing(download.guid) }

            val dtgLinkFetchResponse = authorizationRepository.fetchDtgLinks(download.productUrl)
            // On error, the failure type from the link fetch is passed through so the stored
            // status can tell network, authorization and unknown failures apart.
            if (dtgLinkFetchResponse is DownloadAuthResult.Error) {
                reportDownloadFailure(download, dtgLinkFetchResponse.type)
                return@launch
            }
            // Any result that is not Error is taken as Success. A third subtype would
            // throw ClassCastException here.
            val dtgLinks = dtgLinkFetchResponse as DownloadAuthResult.Success

            val downloadIndex = downloadManager.downloadIndex
            // Reuse the keyset of the already stored request for this download
            val keySetId = downloadIndex.getDownloads().use { cursor ->
                var result: DownloadRequest? = null
                // This is a linear scan over every stored download. `use` closes the cursor even
                // when the loop breaks early. Download ids are unique in the index, so the first
                // match is the only one.
                while (cursor.moveToNext()) {
                    val cursorDownload = cursor.getDownload()
                    if (cursorDownload.request.id == download.guid) {
                        result = cursorDownload.request
                        break
                    }
                }
                result
            }?.keySetId

            // keySetId is null when no stored download matches the guid, or when the matching
            // request holds no keyset. Either way there is no license to renew, so the download is
            // marked failed with the Unknown type.
            if (keySetId == null) {
                AppLog.errorForTag(TAG, "Failed to find existing keyset ID for renewal")
                reportDownloadFailure(download, type = null)
                return@launch
            }

            // The bitrate preference is multiplied by 1000 before it is passed as max. For
            // example, a setting of 2500 becomes 2500000.
            val downloadResult = downloadHelper.renewLicense(
                contentId = download.guid,
                licenseUrl = dtgLinks.licenseUrl,
                contentUrl = dtgLinks.encryptedPlaylistLink,
                licenseKey = keySetId,
                max = Preferences.getGeneralPreferences(context)
                    .downloadBitrate * 1000,
            )

            when (downloadResult) {
                is StartDownloadResult.Success -> {
                    // The request carries the same id as the stored download, and the manager
                    // merges a request whose id already exists instead of adding a second entry.
                    // Passing true starts the service in the foreground.
                    DownloadService.sendAddDownload(
                        context,
                        ExoPlayerDownloadService::class.java,
                        downloadResult.request,
                        true,
                    )
                }

                // The null type maps to DownloadStatusEntity.ErrorType.Unknown in
                // reportDownloadFailure.
                StartDownloadResult.Error -> reportDownloadFailure(download, type = null)
            }
        }
    }

    override fun pauseDownload(downloadId: String) {
        // Any non-zero stop reason keeps the download stopped, whatever the network requirements,
        // until the reason is set back to zero.
        downloadManager.setStopReason(downloadId, STOP_REASON_MANUAL)
    }

    override fun queue(download: OfflineContentEntity) {
        scope.launch {
            coroutineScope { contentsRepository.markPreparing(download.guid) }

            val dtgLinkFetchResponse = authorizationRepository.fetchDtgLinks(download.productUrl)
            if (dtgLinkFetchResponse is DownloadAuthResult.Error) {
                reportDownloadFailure(download, dtgLinkFetchResponse.type)
                return@launch
            }
            // Like renew, this cast assumes every non-Error result is Success.
            val dtgLinks = dtgLinkFetchResponse as DownloadAuthResult.Success

            // The duration is written and awaited before the images and the download request are
            // handled.
            coroutineScope {
                contentsRepository.updateMetadata(
                    download.guid,
                    dtgLinks.contentDurationMs,
                )
            }

            // Image downloads start only when the link response has an images block. Each slot
            // stays null when its source or template is missing. coverart23 uses the portrait
            // dimensions, and the other three slots share the landscape ones.
            dtgLinks.images?.let { images ->
                fileDownloaderRepository.downloadImages(
                    context,
                    download.guid,
                    ImageMetadata(
                        coverArtLandscapeUri = images.coverart169?.template?.let { template ->
                            ImageMetadata.Image(
                                Uri.parse(template),
                                context.resources.getDimensionPixelSize(
                                    R.dimen.download_image_width_landscape,
                                ),
                                context.resources.getDimensionPixelSize(
                                    R.dimen.download_image_height_landscape,
                                ),
                            )
                        },
                        coverArtPortraitUri = images.coverart23?.template?.let { template ->
                            ImageMetadata.Image(
                                Uri.parse(template),
                                context.resources.getDimensionPixelSize(
                                    R.dimen.download_image_width_portrait,
                                ),
                                context.resources.getDimensionPixelSize(
                                    R.dimen.download_image_height_portrait,
                                ),
                            )
                        },
                        eventLandscapeUri = images.event169?.template?.let { template ->
                            ImageMetadata.Image(
                                Uri.parse(template),
                                context.resources.getDimensionPixelSize(
                                    R.dimen.download_image_width_landscape,
                                ),
                                context.resources.getDimensionPixelSize(
                                    R.dimen.download_image_height_landscape,
                                ),
                            )
                        },
                        heroUri = images.hero169?.template?.let { template ->
                            ImageMetadata.Image(
                                Uri.parse(template),
                                context.resources.getDimensionPixelSize(
                                    R.dimen.download_image_width_landscape,
                                ),
                                context.resources.getDimensionPixelSize(
                                    R.dimen.download_image_height_landscape,
                                ),
                            )
                        },
                    ),
                )
            }

            // Unlike renewLicense, no licenseKey is passed here, since a first download has no
            // stored keyset to reuse.
            val downloadResult = downloadHelper.prepareDownload(
                contentId = download.guid,
                licenseUrl = dtgLinks.licenseUrl,
                contentUrl = dtgLinks.encryptedPlaylistLink,
                max = Preferences.getGeneralPreferences(context)
                    .downloadBitrate * 1000,
            )
            when (downloadResult) {
                is DownloadRequestResult.Success -> DownloadService.sendAddDownload(
                    context,
                    ExoPlayerDownloadService::class.java,
                    downloadResult.downloadRequest,
                    true,
                )

                // A failed request preparation has no auth error type, so it is recorded as
                // Unknown.
                DownloadRequestResult.Error -> reportDownloadFailure(download, type = null)
            }
        }
    }

    override fun delete(downloadId: String) {
        // Removing a download in the manager also deletes its downloaded data. Passing false means
        // the service is not started in the foreground for this. The content's status in
        // contentsRepository is not touched here.
        DownloadService.sendRemoveDownload(
            context,
            ExoPlayerDownloadService::class.java,
            downloadId,
            false,
        )
    }

    /**
     * Wrapping the call in coroutineScope makes callers wait until markFailed has completed before
     * they return from their launch block.
     */
    private suspend fun reportDownloadFailure(
        download: OfflineContentEntity,
        type: DownloadAuthResult.Error.ErrorType?,
    ) = coroutineScope {
        contentsRepository.markFailed(
            download.guid,
            when (type) {
                // The when is exhaustive over the three auth error types plus null, so adding a
                // new ErrorType forces this mapping to be updated.
                DownloadAuthResult.Error.ErrorType.NETWORK -> DownloadStatusEntity.ErrorType.Network
                DownloadAuthResult.Error.ErrorType.NOT_AUTHORIZED_FOR_DOWNLOAD -> DownloadStatusEntity.ErrorType.UserNotAuthorizedForDownload
                DownloadAuthResult.Error.ErrorType.UNKNOWN,
                null,
                -> DownloadStatusEntity.ErrorType.Unknown
            },
        )
    }

    private companion object {
        /**
         * Used as the log tag for renewal errors.
         */
        const val TAG = "ExoPlayerDownloadManager"
        /**
         * A non-zero value, which is what makes setStopReason in pauseDownload hold a download in
         * the stopped state.
         */
        const val STOP_REASON_MANUAL = 1
    }
}
