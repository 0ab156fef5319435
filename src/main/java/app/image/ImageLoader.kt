/*
 * Loads images through a shared Picasso instance, either remote URLs resized by ImageUrlBuilder or
 * local files, into ImageViews or Picasso Targets. Each URL method first builds the sized URL,
 * then a RequestCreator, adds placeholder or error drawables when the id is not -1, and finally
 * calls into. Callers reach the single loader through the companion instance, which reads
 * sInstance through InstanceHolder, so sInstance must be assigned before that first read. The
 * picasso field must be set before any load call.
 */
package app.image

import android.graphics.Bitmap
import android.text.TextUtils
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.logging2.AppLog
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import com.squareup.picasso.Target
import com.squareup.picasso.Transformation
import image.transform.GradientTransformation

class ImageLoader {
    /**
     * Every load method dereferences this with !!, so it must be assigned before the first load,
     * or a NullPointerException is thrown.
     */
    var picasso: Picasso? = null

    class InstanceHolder {
        /**
         * @throws IllegalStateException if no instance has been set
         */
        val instance: ImageLoader
            /**
             * Reads the companion's sInstance on every call instead of caching it, so the next
             * read sees a reassignment.
             */
            @Synchronized get() {
                val current = ImageLoader.sInstance
                checkNotNull(current) { "VPImageLoader is not initialized" }
                return current
            }
    }

    fun loadUrl(imageView: ImageView?, imageUrl: String?) {
        // TextUtils.isEmpty is true for both null and "", so no request starts and the view keeps
        // whatever it already shows.
        if (!TextUtils.isEmpty(imageUrl)) {
            picasso!!.load(imageUrl).into(imageView)
        }
    }

    /**
     * Sizes the URL from the view's layout params. For match_parent or wrap_content those are the
     * negative Android constants, which are passed on unchanged as -1f or -2f.
     */
    fun loadUrlWithPlaceholder(imageView: ImageView, imageUrl: String?, placeHolderId: Int) {
        val urlPattern = ImageUrlBuilder.urlPattern
        val params = imageView.layoutParams
        val requestedWidth = params.width.toFloat()
        val requestedHeight = params.height.toFloat()
        var imageUrlNew: String? = null
        // If buildUrl throws, the exception is logged and imageUrlNew stays null, so the request
        // below is made with a null URL.
        try {
            imageUrlNew = ImageUrlBuilder.buildUrl(imageUrl, requestedWidth, requestedHeight)
        } catch (re: RuntimeException) {
            AppLog.logException(re)
        }
        val request = picasso!!.load(imageUrlNew)
        // RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888. That halves bitmap memory
        // but drops alpha.
        request.config(Bitmap.Config.RGB_565)
        // The same id serves as placeholder and error image, so a failed load leaves the
        // placeholder visible.
        if (placeHolderId != INVALID_RESOURCE_ID) {
            request.placeholder(placeHolderId)
            request.error(placeHolderId)
        }
        request.into(imageView)
    }

    /**
     * Takes explicit pixel sizes rather than layout params. For example, 300 and 200 become 300f
     * and 200f for the URL. Only a placeholder is set here, with no error drawable.
     */
    fun loadSized(
        imageView: ImageView?,
        imageUrl: String?,
        requestedWidth: Int,
        requestedHeight: Int,
        placeholderId: Int
    ) {
        val imageUrlNew = ImageUrlBuilder.buildUrlSafely(
            imageUrl,
            requestedWidth.toFloat(),
            requestedHeight.toFloat()
        )
        val request = picasso!!.load(imageUrlNew)
        if (placeholderId != INVALID_RESOURCE_ID) {
            request.placeholder(placeholderId)
        }
        request.into(imageView)
    }

    fun loadWithScale(imageView: ImageView, url: String?, imageLayout: ImageLayout?) {
        if (!TextUtils.isEmpty(url)) {
            // The URL is sized from the ImageLayout together with the view's context. A null or
            // empty URL skips the load.
            val completeUrl = ImageUrlBuilder.buildSizedUrl(imageView.context, url, imageLayout)
            picasso!!.load(completeUrl).into(imageView)
        }
    }

    /** A local image file, such as a download's stored cover art, is loaded as it is. */
    fun loadWithScale(imageView: ImageView, file: java.io.File) {
        picasso!!.load(file).into(imageView)
    }

    /**
     * Delivers the bitmap to a Picasso Target instead of a view. The target must be non-null
     * because of the !! below.
     */
    fun loadIntoTarget(
        target: Target?,
        imageUrl: String?,
        requestedWidth: Int,
        requestedHeight: Int,
        placeholderId: Int
    ) {
        val imageUrlNew = ImageUrlBuilder.buildUrlSafely(
            imageUrl,
            requestedWidth.toFloat(),
            requestedHeight.toFloat()
        )
        val request = picasso!!.load(imageUrlNew)
        if (placeholderId != INVALID_RESOURCE_ID) {
            request.placeholder(placeholderId)
            request.error(placeholderId)
        }
        request.noFade()
        request.into(target!!)
    }

    fun loadWithTransform(
        imageView: ImageView?,
        imageUrl: String?,
        requestedWidth: Int,
        requestedHeight: Int,
        transformation: GradientTransformation?,
        placeholderId: Int
    ) {
        val imageUrlNew = ImageUrlBuilder.buildUrlSafely(
            imageUrl,
            requestedWidth.toFloat(),
            requestedHeight.toFloat()
        )
        val request = picasso!!.load(imageUrlNew)
        // The transformation must be non-null, or !! throws before the request is started.
        request.transform(transformation!!)
        if (placeholderId != INVALID_RESOURCE_ID) {
            request.placeholder(placeholderId)
        }
        request.into(imageView)
    }

    fun loadWithOptions(
        imageView: ImageView,
        url: String?,
        transformation: Transformation?,
        placeholderId: Int,
        setPlaceHolderWithImageFadeIn: Boolean,
        isFixedSize: Boolean
    ) {
        val imageUrl: String?
        imageUrl = if (isFixedSize) {
            ImageUrlBuilder.buildUrlSafely(url, 428f, 428f)
        } else {
            val urlPattern = ImageUrlBuilder.urlPattern
            val params = imageView.layoutParams
            val requestedWidth = params.width.toFloat()
            val requestedHeight = params.height.toFloat()
            var imageUrlNew: String? = null
            try {
                imageUrlNew = ImageUrlBuilder.buildUrl(url, requestedWidth, requestedHeight)
            } catch (re: RuntimeException) {
                AppLog.logException(re)
            }
            imageUrlNew
        }
        val request: RequestCreator
        // Both branches load and transform the same way. The only difference is noFade when the
        // flag is false, which makes the image appear without a fade-in.
        if (setPlaceHolderWithImageFadeIn) {
            request = picasso!!.load(imageUrl)
            request.transform(transformation!!)
        } else {
            request = picasso!!.load(imageUrl)
            request.transform(transformation!!)
            request.noFade()
        }
        if (placeholderId != INVALID_RESOURCE_ID) {
            request.placeholder(placeholderId)
            request.error(placeholderId)
        }
        request.into(imageView)
    }

    fun loadForTarget(
        target: Target?,
        imageUrl: String?,
        requestedWidth: Int,
        requestedHeight: Int,
        transformation: Transformation?
    ) {
        val completeUrl = ImageUrlBuilder.buildUrlSafely(
            imageUrl,
            requestedWidth.toFloat(),
            requestedHeight.toFloat()
        )
        // There is no placeholder or error image, and both transformation and target must be
        // non-null.
        picasso!!.load(completeUrl).transform(transformation!!).into(target!!)
    }

    companion object {
        /**
         * Sentinel that callers pass to mean "set no placeholder or error image".
         */
        private const val INVALID_RESOURCE_ID = -1

        /**
         * Must be assigned before instance is read. It is a plain public field, so any caller may
         * replace it.
         */
        @JvmField
        var sInstance: ImageLoader? = null

        @JvmField
        val instanceHolder = InstanceHolder()

        /**
         * Returns the single [ImageLoader] instance.
         */
        @JvmStatic
        val instance: ImageLoader
            /**
             * The companion getter and the holder getter are each synchronized, on the companion
             * and the holder respectively.
             */
            @Synchronized get() = instanceHolder.instance

        /**
         * Loads a drawable resource into the given [ImageView].
         */
        @JvmStatic
        fun setDrawableResource(imageView: ImageView, drawableResId: Int) {
            // Bypasses Picasso and sets the drawable synchronously from the view's own resources.
            imageView.setImageDrawable(ContextCompat.getDrawable(imageView.context, drawableResId))
        }
    }
}
