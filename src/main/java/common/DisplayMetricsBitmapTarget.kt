package common

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.lang.ref.WeakReference

/**
 * Loads an image at the given pixel size (the screen's) and sets it as the background of the
 * view, held weakly so a finished screen is not kept alive by the load.
 */
class DisplayMetricsBitmapTarget(
    private val viewRef: WeakReference<View>,
    width: Int,
    height: Int,
) : CustomTarget<Drawable>(width, height) {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        viewRef.get()?.background = resource
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        viewRef.get()?.background = placeholder
    }
}
