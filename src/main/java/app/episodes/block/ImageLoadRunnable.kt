/*
 * Loads an image URL into an ImageView, requesting the view's width and height as read when run()
 * executes, so both are 0 if the view has not been laid out by then. With darkPlaceholder set, it
 * applies a gradient transformation in a fixed color and uses a fixed placeholder drawable.
 * Otherwise it loads the image sized, with a placeholder resolved from a theme attribute.
 */
package app.episodes.block

import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.image.ImageLoader
import image.transform.GradientTransformation
import com.bratebex.android.R
import app.ui2.getThemeAttributeResourceId
import com.bratebex.android.R as DR

internal class ImageLoadRunnable(
        internal val imageView: ImageView,
        internal val imageUrl: String?,
        private val darkPlaceholder: Boolean
) : Runnable {

    override fun run() {
        val context = imageView.context
        if (darkPlaceholder) {
            // This color feeds the gradient transformation passed to the loader.
            var colorBlack =
                ContextCompat.getColor(context, R.color.black_seventy_percent_opacity)
            val transform = GradientTransformation(colorBlack)
            ImageLoader.instance.loadWithTransform(
                imageView,
                    imageUrl,
                imageView.width,
                imageView.height,
                transform,
                DR.drawable.image_placeholder_light_metadata
            )
        } else {
            // The placeholder is resolved from the view context's theme instead of being a fixed
            // drawable.
            ImageLoader.instance.loadSized(
                imageView,
                    imageUrl,
                imageView.width,
                imageView.height,
                getThemeAttributeResourceId(DR.attr.imagePlaceholder, context)
            )
        }
    }
}
