/*
 * Moves one legacy download into the current queue. RemoveLegacyCoroutine deletes the legacy
 * record for the url and returns it, and its fields become product metadata.
 * QueueContentToDownloadCoroutine then queues that metadata for the destination device key. No
 * legacy record means nothing is queued.
 */
package app.download9

import android.net.Uri
import app.download10.DownloadContent
import app.download7.DownloadRequest
import app.types.ContentType
import kotlinx.coroutines.coroutineScope

class RedownloadLegacyCoroutine(
    private val url: String,
    private val repository: DownloadContentsRepository,
    private val destination: String
) {
    suspend operator fun invoke() {

        // The new guid is the text after the first slash, e.g. "a/b/c" gives "b/c"; with no slash
        // the whole url is kept.
        val index = url.indexOf("/")
        val fileName =
            if (index == -1) url
            else url.substring(index + 1, url.length)

        val entity = coroutineScope {
            RemoveLegacyCoroutine(
                repository = repository,
                guid = url
            ).invoke()
        } ?: return

        // Missing titles become empty, missing numbers 0 and the kids flag false; anything not
        // EPISODE becomes a movie, and episodes get no series guid.
        val productMetadata = DownloadContent.ProductMetadata(
            guid = fileName,
            title = entity.title.orEmpty(),
            secondaryTitle = entity.secondaryTitle.orEmpty(),
            productUrl = Uri.parse(entity.downloadId),
            productType = if (entity.contentType == ContentType.EPISODE)
                DownloadContent.ProductMetadata.ProductType.Series(
                    seriesGuid = null,
                    seasonNumber = entity.seasonNumber?.toInt() ?: 0,
                    episodeNumber = entity.episodeNumber?.toInt() ?: 0
                )
            else
                DownloadContent.ProductMetadata.ProductType.Movie,
            isKids = entity.kids ?: false,
            price = entity.price
        )
        coroutineScope {
            QueueContentToDownloadCoroutine(
                repository,
                DownloadRequest(
                    productMetadata = productMetadata,
                    watchProgress = entity.watchedProgressMs ?: 0L,
                    deviceKey = destination
                )
            ).invoke()
        }

    }
}
