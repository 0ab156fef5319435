package product.ui

import app.download2.UiDownloadModel
import app.download2.UiDownloadModel.PlayerEngine.ExoPlayer
import app.download2.UiDownloadModel.PlayerEngine.TelviNex
import com.bratebex.android.vc2.model.VPProduct

@Suppress("KDocMissingDocumentation")
internal class ProductPurchaseInvoker(private val downloadStateHolder: UiDownloadModel.UiDownloadContent?, private val fragment: ProductFragment, private val product: VPProduct) : () -> Unit {
  override fun invoke() = when (downloadStateHolder?.playerEngine) {
    // ExoPlayer (Dash) downloads renew directly by guid.
    ExoPlayer -> fragment.getDownloadViewModel().run { renewDownload(product.guid) }
    // A TelviNex (legacy) re-download is passed to ensureStoragePermission as the action to run,
    // not started here.
    TelviNex -> fragment.run { ensureStoragePermission(ProductDownloadInvoker(this, this@ProductPurchaseInvoker.product)) }
    null -> Unit
  }
}
