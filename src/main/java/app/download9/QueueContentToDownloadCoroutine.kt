/*
 * Turns a DownloadRequest into an OfflineContentEntity and queues it by running QueueContentJob on
 * the repository's offline content store. The product type sets the stored ContentType plus
 * season, episode and series guid, and the product URL is template-expanded before parsing. The
 * request's device key and watch progress are stored alongside.
 */
package app.download9

import android.net.Uri
import app.download10.DownloadContent
import app.download7.DownloadRequest
import app.downloads.QueueContentJob
import app.offline3.OfflineContentEntity
import app.types.ContentType
import com.damnhandy.uri.template.UriTemplate
import kotlinx.coroutines.coroutineScope

/**
 * Builds the database entry for the requested content and queues it for download.
 */
class QueueContentToDownloadCoroutine(
    private val repository: DownloadContentsRepository,
    private val queueItem: DownloadRequest
) {
    suspend operator fun invoke() {

        val productMetadata = queueItem.productMetadata

        // Movie maps to MOVIE and Series to EPISODE; as this when has no else branch, a new
        // ProductType subtype must be handled here before it compiles.
        val contentType: ContentType = when (productMetadata.productType) {
            is DownloadContent.ProductMetadata.ProductType.Movie -> {
                ContentType.MOVIE
            }
            is DownloadContent.ProductMetadata.ProductType.Series -> {
                ContentType.EPISODE
            }
        }

        val seasonNumber: Int
        val episodeNumber: Int
        var seriesGuid: String? = null

        // Movies store season 0, episode 0 and no series guid; a series at season 2, episode 5
        // stores 2, 5 and its own series guid.
        if (productMetadata.productType is DownloadContent.ProductMetadata.ProductType.Movie) {
            seasonNumber = 0
            episodeNumber = 0
        } else {
            val duo =
                productMetadata.productType as DownloadContent.ProductMetadata.ProductType.Series
            seasonNumber = duo.seasonNumber
            episodeNumber = duo.episodeNumber
            seriesGuid = duo.seriesGuid
        }

        // expand() gets no variables, so template expressions in the URL expand as undefined,
        // which RFC 6570 renders as empty, while literal text is kept.
        val finalUrl = UriTemplate.fromTemplate(productMetadata.productUrl.toString()).expand()

        coroutineScope {
            QueueContentJob(
                repository.offlineContentRepository,
                OfflineContentEntity(
                    0L,
                    type = contentType,
                    productUrl = Uri.parse(finalUrl),
                    guid = productMetadata.guid,
                    seriesGuid = seriesGuid,
                    deviceKey = queueItem.deviceKey,
                    title = productMetadata.title,
                    secondaryTitle = productMetadata.secondaryTitle,
                    playbackPositionMs = queueItem.watchProgress,
                    null,
                    seasonNumber = seasonNumber,
                    episodeNumber = episodeNumber,
                    price = productMetadata.price,
                    kidsContent = productMetadata.isKids,
                    null,
                    null,
                    null,
                    null,
                    null
                )
            ).invoke()
        }
    }
}
