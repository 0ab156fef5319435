/*
 * Turns a flow of stored offline-content entities into a flow of DownloadContent lists. Collecting
 * it collects the upstream flow, maps every list it emits item by item, and emits the mapped list
 * downstream. Nothing is cached, so each upstream emission gives exactly one downstream emission,
 * in the same order.
 */
package app.downloads

import android.net.Uri
import app.download10.DownloadContent
import download.entity.TelviNexOfflineContentEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DownloadedContentsFlow(
    private val upstream: Flow<List<TelviNexOfflineContentEntity>>
) : Flow<List<DownloadContent>> {

    override suspend fun collect(collector: FlowCollector<List<DownloadContent>>) {
        // Every item gets the same download state, Expired with zero bytes and zero percent,
        // whatever the entity holds.
        upstream.collect { entities ->
            val contents = entities.map { entity ->
                DownloadContent(
                    productMetadata = DownloadContent.ProductMetadata(
                        guid = entity.downloadId,
                        title = entity.title.orEmpty(),
                        secondaryTitle = entity.secondaryTitle.orEmpty(),
                        // the product URI is built from the download id
                        productUrl = Uri.parse(entity.downloadId),
                        productType = entity.episodeNumber.orEmpty()
                            .takeIf { it.isNotEmpty() }
                            ?.let {
                                // An episode number counts only if it is non-empty, and it then
                                // needs a non-empty season too. For example, season "2" and
                                // episode "5" give Series(seasonNumber 2, episodeNumber 5), while
                                // episode "5" with no season yields null and falls back to Movie.
                                // toInt throws NumberFormatException on non-numeric text, which
                                // ends collection.
                                val season = entity.seasonNumber?.takeIf { number -> number.isNotEmpty() }?.toInt()
                                if (season != null) DownloadContent.ProductMetadata.ProductType.Series(null, seasonNumber = season, episodeNumber = it.toInt()) else null
                            }
                            ?: DownloadContent.ProductMetadata.ProductType.Movie,
                        isKids = entity.kids == true,
                        price = entity.price
                    ),
                    watchedPositionMs = entity.watchedProgressMs,
                    durationMs = entity.durationMs,
                    downloadState = DownloadContent.DownloadState(
                        type = DownloadContent.DownloadStatus.Expired,
                        downloadedBytes = 0L,
                        downloadedPercentage = 0
                    ),
                    downloadType = DownloadContent.PlayerType.TelviNex
                )
            }
            // Emits the whole mapped list at once, keeping the upstream item order.
            collector.emit(contents)
        }
    }
}
