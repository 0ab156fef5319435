package product.ui

import app.download2.UiDownloadModel
import app.download2.UiDownloadModel.DownloadType.Dash
import app.download2.UiDownloadModel.DownloadType.Legacy
import com.bratebex.android.vc2.model.VPProduct

@Suppress("KDocMissingDocumentation")
internal class ProductPurchaseInvoker(private val downloadStateHolder: UiDownloadModel.UiDownloadContent?, private val fragment: ProductFragment, private val product: VPProduct) : () -> Unit {
  override fun invoke() = when (downloadStateHolder?.downloadType) {
    // Dash renews directly by guid.
    Dash -> fragment.downloadViewModel.run { renewDownload(product.guid) }
    // Legacy re-download is passed to ensureStoragePermission as the action to run, not started
    // here.
    Legacy -> fragment.run { ensureStoragePermission(ProductDownloadInvoker(this, product)) }
    null -> Unit
  }
}
