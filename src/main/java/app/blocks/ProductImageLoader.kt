/*
 * When run, loads a product's cover art into a shaped image view at the view's current width and
 * height, which are 0 if the view is not laid out yet. On a tablet owner that has no more items it
 * uses the 16:9 image, otherwise the 2:3 image, both with the theme's rounded placeholder.
 */
package app.blocks

import app.ui2.ThemeUtils
import app.image.ImageLoader
import com.bratebex.android.R
import com.google.android.material.imageview.ShapeableImageView
import com.bratebex.android.vc2.model.VPProduct

class ProductImageLoader(private val imageView: ShapeableImageView, private val owner: TopListGridAdapter, private val product: VPProduct) : Runnable {
    override fun run() {
        val context = imageView.context
        val placeholder = ThemeUtils.getThemeAttributeResourceId(
                R.attr.imagePlaceholderRounded, context)
        if (owner.isTablet && !owner.hasMore) {
            ImageLoader.instance.loadSized(imageView, product.imageModel.getCoverart169Url(), imageView.width, imageView.height, placeholder)

        } else {
            ImageLoader.instance.loadSized(imageView, product.imageModel.getCoverart23Url(), imageView.width, imageView.height, placeholder)
        }
    }
}
