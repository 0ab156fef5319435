package app.image.loader

import android.widget.ImageView
import app.image.ImageLayout
import app.image.ImageLoader
import com.bratebex.android.vc2.model.VPProduct

/**
 * Loads a product's poster into a tile once the view has been laid out (posted by the sports
 * rights bindings): the 16:9 cover art when useLandscape, else the 2:3 cover art.
 */
class ProductImagePost(
    private val view: ImageView,
    private val useLandscape: Boolean,
    private val product: VPProduct
) : Runnable {
    override fun run() {
        val imageModel = product.imageModel
        if (useLandscape) {
            ImageLoader.instance.loadWithScale(view, imageModel.getCoverart169Url(), ImageLayout.LANDSCAPE_FULLWIDTH)
        } else {
            ImageLoader.instance.loadWithScale(view, imageModel.getCoverart23Url(), ImageLayout.PORTRAIT_FULLWIDTH)
        }
    }
}
