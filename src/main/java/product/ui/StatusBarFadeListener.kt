/*
 * On each animation frame, recolors the host activity's status bar with colorPrimary at an alpha
 * that follows the animation's progress relative to targetFraction.
 */
package product.ui

import android.animation.ValueAnimator
import android.graphics.Color
import androidx.core.content.ContextCompat
import app.resources.ResourceIds
import kotlin.math.abs

class StatusBarFadeListener(
    private val targetFraction: Float,
    private val host: ProductFragment) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val animatedValue = animation.animatedFraction

        // Alpha is the distance between targetFraction and progress, scaled to 0..255. With
        // targetFraction 1, progress 0.25 gives 191 and progress 1 gives 0, so the bar fades out;
        // a targetFraction of 0 fades it in.
        val alpha = (255 * abs(targetFraction - animatedValue)).toInt()
        // When the host has no activity, the frame is skipped.
        host.activity?.let { activity ->
            val colorAccent = ContextCompat.getColor(activity, ResourceIds.ColorResources.colorPrimary)
            activity.window.statusBarColor = Color.argb(
                alpha,
                Color.red(colorAccent),
                Color.green(colorAccent),
                Color.blue(colorAccent)
            )
        }
    }
}
