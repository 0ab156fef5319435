/*
 * Fades or changes a view's alpha through the given keyframe values, optionally reporting to a
 * listener, and each doAnimation call builds and starts a fresh ObjectAnimator.
 */
package com.bratebex.android.vc2.animator.transitions

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import com.bratebex.android.vc2.animator.VPAnimator

class VPAlphaAnimator(
    private val view: View,
    private val animateDuration: Int,
    private val animationListener: Animator.AnimatorListener?,
    private vararg val values: Float,
) : VPAnimator {

    override fun doAnimation() {
        val transition = ObjectAnimator.ofFloat(
            view,
            View.ALPHA,
            *values
        )
        // ObjectAnimator takes its duration in milliseconds as a Long, so 300 becomes 300L.
        transition.duration = animateDuration.toLong()
        animationListener?.let { transition.addListener(animationListener) }
        transition.start()
    }
}
