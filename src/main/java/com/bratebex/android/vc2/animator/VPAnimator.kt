package com.bratebex.android.vc2.animator

/**
 * Common animator interface.
 */
interface VPAnimator {
    /**
     * Starts the animation; each implementation decides what it animates.
     */
    fun doAnimation()
}
