/*
 * Waits until a row has been laid out before loading its product image, so the loader gets the
 * image view's real width and height.
 */
package app.mylibrary

import android.view.View
import app.databinding2.ItemMyLibraryBinding
import app.image.ImageLoader
import com.google.android.gms.cast.framework.R as CastR

class ImageLayoutListener(val binding: ItemMyLibraryBinding, val imageUrl : String?) : View.OnLayoutChangeListener {

    @Override
    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Removing the listener first means the image loads only once, on the first layout change
        // after it was added.
        view.removeOnLayoutChangeListener(this)
        ImageLoader.Companion.instance.loadSized(binding.productImage, imageUrl, binding.productImage.width, binding.productImage.height, CastR.drawable.cast_album_art_placeholder_large)
    }

}
