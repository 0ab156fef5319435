/*
 * Turns a flow of download models into a flow of the download matching the page's product, or
 * null. Each collect wraps the downstream collector in a ProductMetadataCollector.
 */
package app.productpage

import app.download2.UiDownloadModel.UiDownloadContent
import app.download2.UiDownloadModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductMetadataFlow(
    private val source: Flow<UiDownloadModel>,
    private val pageAdapter: ProductPageAdapter,
): Flow<UiDownloadContent?> {

    override suspend fun collect(collector: FlowCollector<UiDownloadContent?>) {
        val mappingCollector = ProductMetadataCollector(
            collector = collector,
            pageAdapter = pageAdapter,
        )

        // Suspends until the source completes, emitting one downstream value for each source
        // emission.
        source.collect(mappingCollector)
    }

}
