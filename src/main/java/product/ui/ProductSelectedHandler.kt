package product.ui

import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.tracking.dto.VPTrackingContentDto
import com.bratebex.tracking.dto.VPTrackingUiDto
import app.tracking2.TrackingEvents
import app.tracking2.productCreativeContent
import app.download8.DownloadItemFactory
import app.country.CountryProvider
import app.url.ExoIdFormatter

class ProductSelectedHandler(
    private val fragment: ProductFragment,
) : Function1<VPProduct, Unit> {
    override fun invoke(product: VPProduct) {
        // The click is tracked before the download starts. The creative content comes from the
        // fragment's page product, not the selected one.
        TrackingEvents.trackDownloadClick(
            product = product,
            creative = productCreativeContent(
                fragment.productModel.product,
                VPTrackingContentDto.Creative.CreativeSize.X_LARGE,
                VPTrackingContentDto.Creative.CreativePresentation.PAGE,
            ),
            location = VPTrackingUiDto.Location.PRODUCT,
        )
        val downloadViewModel = fragment.getDownloadViewModel()
        // The item is built with the current country code, prefixed by ExoIdFormatter.
        val downloadItem = DownloadItemFactory.buildDownloadItem(
            product,
            ExoIdFormatter.sInstance.prefixExoId(CountryProvider.instance.getCurrentCountryCode()),
        )
        downloadViewModel.startDownload(downloadItem)
    }
}
