package app.productpage

import app.download2.DownloadType
import app.download2.UiDownloadModel.UiDownloadContent
import app.download2.UiDownloadModel
import com.bratebex.android.vc2.model.VPProduct
import kotlinx.coroutines.flow.FlowCollector

class ProductMetadataCollector(
    private val collector: FlowCollector<UiDownloadContent?>,
    private val pageAdapter: ProductPageAdapter,
) : FlowCollector<UiDownloadModel?> {

    // Emits the download belonging to the product shown on the page, or null when there is none
    override suspend fun emit(value: UiDownloadModel?) {
        // Stays null when the model, its downloads or any match is missing. Collectors still
        // receive an emission for every source value.
        var item: UiDownloadContent? = null
        value?.downloadedContents?.let { downloads ->
            val vpProduct: VPProduct? = pageAdapter.productPageModel.product

            for (d in downloads) {
                // Content downloads match on the product guid and live-event snapshots on
                // dtgProductId. Because the when is used as an expression, it must cover every
                // DownloadType.
                val isMatchingProductId = when (d.downloadType) {
                    DownloadType.CONTENT_DOWNLOAD -> {
                        d.guid == vpProduct?.guid
                    }

                    DownloadType.LIVEEVENT_SNAPSHOT -> {
                        d.guid == vpProduct?.dtgProductId
                    }
                }

                if (isMatchingProductId) {
                    // The first matching download wins; any later match is ignored.
                    item = d
                    break
                }
            }
        }

        collector.emit(item)
    }

}
