package product.ui

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import kotlin.math.abs

class AlphaFadeUpdateListener(
    private val startFraction: Float,
    private val drawable: Drawable,
    private val holder: ProductFragment,
) :
    ValueAnimator.AnimatorUpdateListener {
    /**
     * With startFraction 1, fraction 0.25 gives 0.75, so the toolbar fades out.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val animatedFraction = animation.animatedFraction
        // If startFraction is 0 we want to fade in [0 ... 1],
        // otherwise we are fading out [1 ... 0] - so always use abs()
        val value = abs(startFraction - animatedFraction)
        // Drawable alpha runs 0 to 255; 0.5 maps to 127.
        drawable.alpha = (255 * value).toInt()
        // Throws if the fragment's binding is unset while the animation runs.
        holder.binding!!.toolbar.setAlpha(value)
    }
}
