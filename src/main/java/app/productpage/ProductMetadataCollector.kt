package app.productpage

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
                // ExoPlayer downloads carry the product guid and TelviNex downloads their download
                // id, the product's dtgProductId. Because the when is used as an expression, it
                // must cover every PlayerEngine.
                val isMatchingProductId = when (d.playerEngine) {
                    UiDownloadModel.PlayerEngine.ExoPlayer -> {
                        d.guid == vpProduct?.guid
                    }

                    UiDownloadModel.PlayerEngine.TelviNex -> {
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
