package product.ui

import app.download2.UiDownloadModel
import app.download2.UiDownloadModel.DownloadType.Dash
import app.download2.UiDownloadModel.DownloadType.Legacy
import app.injection.FileHandler
import com.bratebex.android.vc2.model.VPProduct

@Suppress("KDocMissingDocumentation")
internal class ProductActionInvoker(private val downloadStateHolder: UiDownloadModel.UiDownloadContent?, private val fragment: ProductFragment, private val product: VPProduct) : () -> Unit {
  /**
   * Dash downloads are removed by guid and Legacy ones by dtgProductId. A null state means there
   * is no download, so nothing happens.
   */
  override fun invoke() = when (downloadStateHolder?.downloadType) {
    Dash -> fragment.downloadViewModel.run {
      removeDownload(product.guid)
    }

    Legacy -> fragment.run {
      // The local files are cleared before the view model drops the legacy record.
      FileHandler(context).clearFolder(product.dtgProductId)
      downloadViewModel.removeLegacyDownload(product.dtgProductId)
    }

    null -> Unit
  }
}
