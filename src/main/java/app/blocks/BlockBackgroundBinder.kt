/*
 * Callback that takes a product index, finds that product in the block and loads its hero image
 * into the section's top gradient image at full landscape width.
 */
package app.blocks

import app.image.ImageLoader
import app.image.ImageLayout
import app.databinding2.ProductSectionBinding
import com.bratebex.android.vc2.model.block.VPListBlock

class BlockBackgroundBinder(
    val block: VPListBlock?,
    val binding: ProductSectionBinding?
) : (Any?) -> Unit {
    override fun invoke(integer: Any?) {
        // The argument must be a non-null Int within the product list; otherwise this throws.
        val product = block!!.products[(integer as Int?)!!]
        ImageLoader.instance.loadWithScale(
            imageView = binding!!.topGradientImage,
            url = product.imageModel.getHero169Url(),
            imageLayout = ImageLayout.LANDSCAPE_FULLWIDTH
        )
    }
}
