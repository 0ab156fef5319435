package com.bratebex.android.features.household

import android.view.View

/** Raises the focused button of a household screen a little, and lowers it when focus leaves. */
class FocusAnimator {
    fun animate(view: View, hasFocus: Boolean) {
        val scale = if (hasFocus) FOCUSED_SCALE else 1f
        view.animate().scaleX(scale).scaleY(scale).setDuration(DURATION_MS).start()
    }

    private companion object {
        const val FOCUSED_SCALE = 1.06f
        const val DURATION_MS = 150L
    }
}

/** A household screen's button, animated by [animator] as it gains and loses focus. */
class ButtonFocusListener(private val animator: FocusAnimator, private val view: View) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) = animator.animate(view, hasFocus)
}
