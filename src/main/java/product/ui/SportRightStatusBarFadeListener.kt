/*
 * Fades the status bar in the primary colour on each animation frame. The primary colour's red,
 * green and blue are kept, and its alpha becomes |startFraction − animatedFraction| scaled to
 * 0–255. Nothing happens while the fragment has no activity.
 */
package product.ui

import android.animation.ValueAnimator
import android.graphics.Color
import androidx.core.content.ContextCompat
import app.resources.ColorResources

class SportRightStatusBarFadeListener(
    private val startFraction: Float,
    private val fragment: SportRightPageFragment,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // For example, startFraction 1 and animatedFraction 0.25 give 0.75 × 255 = 191.25,
        // truncated to 191.
        val alpha = (Math.abs(startFraction - animator.animatedFraction) * 255).toInt()
        fragment.activity?.let {
            val color = ContextCompat.getColor(it, ColorResources.colorPrimary)
            val red = Color.red(color)
            val green = Color.green(color)
            val blue = Color.blue(color)
            val argb = Color.argb(alpha, red, green, blue)
            it.window.statusBarColor = argb
        }
    }
}
