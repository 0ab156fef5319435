/*
 * Shrinks a view's layout height from startHeight down to zero as the animation runs.
 */
package app.animation

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

class HeightAnimation : Animation() {
    lateinit var view: View
    var startHeight: Int = 0

    override fun applyTransformation(interpolatedTime: Float, transformation: Transformation) {
        val layoutParams = view.getLayoutParams()

        // Example: startHeight 200 at interpolatedTime 0.25 gives 200 - 50 = 150.
        layoutParams.height = startHeight + ((0 - startHeight) * interpolatedTime).toInt()
        view.requestLayout()
    }

    override fun willChangeBounds(): Boolean {
        return true
    }
}
