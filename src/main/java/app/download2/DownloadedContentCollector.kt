/*
 * Turns each emitted list of downloaded contents into one UiDownloadModel for the downloads
 * screen. Episodes are grouped under their series guid, and a movie forms its own group under its
 * own guid. Groups keep the order in which their key first appears. Items within a group are
 * ordered by QualityComparator. Example: [A-episode2, movie M, A-episode1] yields A's two
 * episodes, sorted, followed by M. Each item is then mapped field by field into a UI entry, with
 * product type and player type translated into the UI enums.
 */
package app.download2

import kotlinx.coroutines.flow.FlowCollector
import app.download10.DownloadContent

class DownloadedContentCollector(private val downstream: FlowCollector<UiDownloadModel>) : FlowCollector<List<DownloadContent>> {
    override suspend fun emit(value: List<DownloadContent>) {
        downstream.emit(UiDownloadModel(downloadedContents = value
            .groupBy {
                (it.productMetadata.productType as? DownloadContent.ProductMetadata.ProductType.Series)?.seriesGuid ?: it.productMetadata.guid
            }
            .flatMap {
                // Sorting is done per group, so items never move across group boundaries.
                it.value.sortedWith(QualityComparator())
            }
            .map {
                UiDownloadModel.UiDownloadContent(
                    guid = it.productMetadata.guid,
                    title = it.productMetadata.title,
                    secondaryTitle = it.productMetadata.secondaryTitle,
                    type = when (val productType = it.productMetadata.productType) {
                        // The when expression has no else branch, so it must cover every
                        // ProductType case; adding a product type makes this fail to compile until
                        // it is mapped here.
                        DownloadContent.ProductMetadata.ProductType.Movie -> UiDownloadModel.ContentType.Movie
                        is DownloadContent.ProductMetadata.ProductType.Series -> UiDownloadModel.ContentType.Series(productType.seasonNumber, productType.episodeNumber)
                    },
                    watchedProgressMs = it.watchedPositionMs,
                    durationMs = it.durationMs,
                    playerEngine = when (it.downloadType) {
                        // As above, each PlayerType needs its own branch here.
                        DownloadContent.PlayerType.ExoPlayer -> UiDownloadModel.PlayerEngine.ExoPlayer
                        DownloadContent.PlayerType.TelviNex -> UiDownloadModel.PlayerEngine.TelviNex
                    }
                )
            }
        ))
    }
}
