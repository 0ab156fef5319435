/*
 * Fades a drawable and the fragment's product list together. Each frame, both get alpha
 * |startFraction − animatedFraction|, so a start of 0 fades in and a start of 1 fades out.
 */
package product.ui

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable

class DrawableFadeListener(
    private val startFraction: Float,
    private val drawable: Drawable,
    private val fragment: SportRightPageFragment,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val alpha = Math.abs(startFraction - animator.animatedFraction)
        drawable.alpha = (alpha * 255).toInt()
        fragment.binding!!.productRecyclerview.alpha = alpha
    }
}
