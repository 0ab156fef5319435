package product.ui

import app.download2.UiDownloadModel
import app.download2.UiDownloadModel.PlayerEngine.ExoPlayer
import app.download2.UiDownloadModel.PlayerEngine.TelviNex
import app.injection.FileHandler
import com.bratebex.android.vc2.model.VPProduct

@Suppress("KDocMissingDocumentation")
internal class ProductActionInvoker(private val downloadStateHolder: UiDownloadModel.UiDownloadContent?, private val fragment: ProductFragment, private val product: VPProduct) : () -> Unit {
  /**
   * ExoPlayer (Dash) downloads are removed by guid and TelviNex (legacy) ones by dtgProductId.
   * A null state means there is no download, so nothing happens.
   */
  override fun invoke() = when (downloadStateHolder?.playerEngine) {
    ExoPlayer -> fragment.getDownloadViewModel().run {
      removeDownload(product.guid)
    }

    TelviNex -> fragment.run {
      // The local files are cleared before the view model drops the legacy record.
      FileHandler(requireContext()).clearFolder(this@ProductActionInvoker.product.dtgProductId)
      getDownloadViewModel().removeLegacyDownload(this@ProductActionInvoker.product.dtgProductId)
    }

    null -> Unit
  }
}
