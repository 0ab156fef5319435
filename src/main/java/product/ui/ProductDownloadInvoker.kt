package product.ui

import app.country.CountryProvider
import app.injection.FileHandler
import app.url.ExoIdFormatter
import com.bratebex.android.vc2.model.VPProduct

@Suppress("KDocMissingDocumentation")
internal class ProductDownloadInvoker(private val fragment: ProductFragment, private val product: VPProduct) : () -> Unit {
  /**
   * The product's folder is cleared first. The legacy download then restarts with the id
   * prefixExoId builds from the current country code.
   */
  override fun invoke() = fragment.run {
    FileHandler(requireContext()).clearFolder(this@ProductDownloadInvoker.product.dtgProductId)
    getDownloadViewModel().redownloadLegacy(
      this@ProductDownloadInvoker.product.dtgProductId,
      ExoIdFormatter.sInstance.prefixExoId(CountryProvider.instance.currentCountryCode)
    )
  }
}
