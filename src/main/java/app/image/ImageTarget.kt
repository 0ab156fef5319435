package app.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

/**
 * A two-stage load: the first bitmap this target receives becomes the placeholder and error image
 * while url loads into imageView. If that first load fails, url loads with no placeholder.
 */
class ImageTarget(
    val context: Context,
    val owner: ImageLoader,
    val url: String?,
    val imageView: ImageView
) : Target {
    /**
     * Callback before image is loaded.
     * @param placeholderDrawable Drawable
     */
    override fun onPrepareLoad(placeholderDrawable: Drawable?) {
        // Nothing to do
    }

    /**
     * Callback when image is loaded.
     * @param bitmap Bitmap
     * @param from LoadedFrom
     */
    override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
        /* use the loaded bitmap as placeholder and error image
         * while loading the URL into the view
         */
        val placeHolder = BitmapDrawable(context.resources, bitmap)
        // Uses the owner's picasso, so it throws if that is null. noFade swaps the first bitmap
        // for the url image without a fade.
        owner.picasso!!.load(url).placeholder(placeHolder).error(placeHolder).noFade().into(imageView)
    }

    /**
     * Callback if image fails to load.
     * @param errorDrawable Drawable
     */
    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
        /*
         * load the URL directly into the view.
         */
        owner.picasso!!.load(url).into(imageView)
    }
}
