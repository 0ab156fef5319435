/*
 * Converts a stored download status entity into the presentation download state. The status comes
 * from the stored state enum, the network flag and, for completed items, the creation time. Byte
 * count and percentage are copied unchanged from the stored state.
 */
package app.downloads

import app.download10.DownloadContent
import app.offline3.DownloadStatusEntity
import kotlin.time.DurationUnit
import kotlin.time.toDuration

object DownloadStatusEntityMapper {
    fun toPresentationState(
        entity: DownloadStatusEntity,
        createdTimestampMs: Long,
        networkUnavailable: Boolean
    ): DownloadContent.DownloadState {
        val stateEntity = entity.stateEntity
        val state = stateEntity.stateEnum

        val status = when {
            // With no network, any state still in progress or waiting (Downloading,
            // DownloadingInQueue, Queued, Preparation) shows as WaitingForNetwork. The inner when
            // is reached only otherwise, so this check must come first.
            networkUnavailable && (
                    state == DownloadStatusEntity.DownloadState.Downloading ||
                            state == DownloadStatusEntity.DownloadState.DownloadingInQueue ||
                            state == DownloadStatusEntity.DownloadState.Queued ||
                            state == DownloadStatusEntity.DownloadState.Preparation
                    ) -> DownloadContent.DownloadStatus.WaitingForNetwork

            else -> when (state) {
                DownloadStatusEntity.DownloadState.Paused -> DownloadContent.DownloadStatus.Paused

                DownloadStatusEntity.DownloadState.Error -> DownloadContent.DownloadStatus.Error(
                    when (stateEntity.errorType) {
                        DownloadStatusEntity.ErrorType.UserNotAuthorizedForDownload -> DownloadContent.DownloadStatus.Error.ErrorType.USER_NOT_AUTHORIZED_FOR_DOWNLOAD
                        DownloadStatusEntity.ErrorType.Network -> DownloadContent.DownloadStatus.Error.ErrorType.NETWORK
                        // A missing error type maps to UNKNOWN, the same as an explicit Unknown.
                        DownloadStatusEntity.ErrorType.Unknown, null -> DownloadContent.DownloadStatus.Error.ErrorType.UNKNOWN
                    }
                )

                // Both queue states map to Queued with 0; the stored queuePosition is not read
                // here.
                DownloadStatusEntity.DownloadState.DownloadingInQueue,
                DownloadStatusEntity.DownloadState.Queued -> DownloadContent.DownloadStatus.Queued(0)

                // The comma-separated language list becomes a list of strings, so "en,de" gives
                // ["en", "de"]; a null list gives an empty list.
                DownloadStatusEntity.DownloadState.AssetSelectionRequest -> DownloadContent.DownloadStatus.AssetSelection(
                    stateEntity.audioLanguageList?.split(",") ?: emptyList(),
                )

                DownloadStatusEntity.DownloadState.Preparation -> DownloadContent.DownloadStatus.Preparing

                DownloadStatusEntity.DownloadState.Downloading -> DownloadContent.DownloadStatus.Downloading

                DownloadStatusEntity.DownloadState.Completed -> {
                    // A completed download stays valid for 30 days after creation
                    val calendar = java.util.Calendar.getInstance()
                    calendar.timeInMillis = createdTimestampMs
                    calendar.add(java.util.Calendar.DAY_OF_YEAR, 30)
                    // Remaining validity is the expiry instant minus now, in milliseconds. Created
                    // 10 days ago leaves about 20 days; created 30 or more days ago leaves zero or
                    // less, which gives Expired.
                    val timeRemaining = calendar.timeInMillis - java.util.Calendar.getInstance().timeInMillis
                    if (timeRemaining > 0) app.download10.DownloadContent.DownloadStatus.Downloaded(timeRemaining.toDuration(DurationUnit.MILLISECONDS))
                    else app.download10.DownloadContent.DownloadStatus.Expired as app.download10.DownloadContent.DownloadStatus
                }

                DownloadStatusEntity.DownloadState.Canceled -> app.download10.DownloadContent.DownloadStatus.Canceled as app.download10.DownloadContent.DownloadStatus
                DownloadStatusEntity.DownloadState.Renew -> app.download10.DownloadContent.DownloadStatus.Renewing as app.download10.DownloadContent.DownloadStatus
            }
        }

        return DownloadContent.DownloadState(
            type = status,
            downloadedBytes = stateEntity.downloadedBytes,
            downloadedPercentage = stateEntity.downloadedPercentage
        )
    }
}
