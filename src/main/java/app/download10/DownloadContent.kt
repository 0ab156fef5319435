/*
 * Describes one downloadable item: product metadata, an optional watch position and duration, an
 * optional download state and the player type to use. DownloadState pairs a DownloadStatus with
 * progress in bytes and as a percentage. DownloadStatus is sealed, so an exhaustive when over it
 * must handle every case, from asset selection through queueing, downloading, errors, expiry and
 * renewal.
 */
package app.download10

import android.net.Uri
import kotlin.time.Duration

data class DownloadContent(
    val productMetadata: ProductMetadata,
    val watchedPositionMs: Long?,
    val durationMs: Long?,
    val downloadState: DownloadState?,
    val downloadType: PlayerType
) {

    enum class PlayerType {
        ExoPlayer,
        TelviNex,
    }

    data class ProductMetadata(
        val guid: String,
        val title: String,
        val secondaryTitle: String,
        val productUrl: Uri,
        val productType: ProductType,
        val isKids: Boolean,
        val price: String?,

        ) {
        sealed class ProductType {
            /**
             * seriesGuid is nullable, so an episode can exist without a parent series id, while
             * season and episode numbers are always required.
             */
            data class Series(val seriesGuid: String?, val seasonNumber: Int, val episodeNumber: Int) : ProductType()
            data object Movie : ProductType()
        }
    }

    sealed class DownloadStatus {
        data class AssetSelection(
            val availableAudioLanguages: List<String>,
        ) : DownloadStatus()
        /**
         * positionInQueue defaults to null when no queue position is given.
         */
        data class Queued(val positionInQueue: Int? = null) : DownloadStatus()
        data object Downloading : DownloadStatus()
        data class Downloaded(val timeLeft: Duration) : DownloadStatus()

        data object Paused : DownloadStatus()
        data object Canceled : DownloadStatus()
        data object Preparing : DownloadStatus()

        data object WaitingForNetwork : DownloadStatus()

        data class Error(val errorType: ErrorType) : DownloadStatus() {
            enum class ErrorType {
                NETWORK,
                USER_NOT_AUTHORIZED_FOR_DOWNLOAD,
                UNKNOWN,
            }
        }

        data object Expired : DownloadStatus()

        data object Renewing : DownloadStatus()
    }

    /**
     * downloadedPercentage is stored as its own Int and is not derived from downloadedBytes here.
     */
    data class DownloadState(
        val type: DownloadStatus,
        val downloadedBytes: Long,
        val downloadedPercentage: Int,
    )
}
