package app.image.loader

import android.view.View
import android.widget.ImageView
import app.databinding.ProductInfoModel
import app.image.ImageLoader
import app.resources.DrawableIds

/**
 * Loads the preview dialog's image once its view has been laid out: the product details binding
 * sizes the image from the measured width (16:9) and hands it to the preview's shared image target,
 * as it does at once when the view is already laid out.
 */
class ImageLayoutListener(val imageView: ImageView, val imageUrl: String?) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // Removed first so the image loads only once.
        view.removeOnLayoutChangeListener(this)
        val width = imageView.measuredWidth
        ImageLoader.instance.loadIntoTarget(
            ProductInfoModel.sharedCallback, imageUrl, width, width * 9 / 16, DrawableIds.image_placeholder
        )
    }
}
