/*
 * Shows a text banner that fades in and hides itself 16 seconds later, tracking its shown state so
 * repeated show calls do not restart the animation or the timer.
 */
package com.bratebex.android.vc2.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat

class VPNetworkConnectionNotificationTextView(
    context: Context,
    attrs: AttributeSet?,
) : AppCompatTextView(context, attrs, 0) {
    private val hideRunnable by lazy { Runnable { setVisibility(false) } }
    private var shown = false

    /**
     * Hiding cancels any pending auto-hide and resets alpha to 0, so the next show fades in from
     * transparent.
     */
    fun setVisibility(visible: Boolean) {
        if (visible) {
            // only animate if not already shown
            if (!shown && visibility != VISIBLE) {
                super.setVisibility(VISIBLE)
                ViewCompat.animate(this).apply {
                    alpha(1f)
                    start()
                }
                removeCallbacks(hideRunnable)
                // hide after 16 sec
                postDelayed(hideRunnable, 16000)
            }
        } else {
            removeCallbacks(hideRunnable)
            alpha = 0f
            super.setVisibility(GONE)
        }
        shown = visible
    }
}
