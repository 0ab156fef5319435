/*
 * A FrameLayout implementing CountdownView that inflates a countdown layout, runs countdown() in a
 * coroutine on the view tree's lifecycle scope, and collapses itself on dismiss. startCountdown
 * launches the job at once when the view is attached, or waits until the next attach. Window focus
 * changes start and cancel that same job. The shared job field means a new countdown is launched
 * only when no job is active.
 */
package com.bratebex.android.core.view.countdowntimer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import countdown.CountdownState
import countdown.CountdownView

import animation.CollapseAnimation

import databinding.CountdownTimerBinding

class CountdownTimerView(context: Context, attrs: AttributeSet,
): FrameLayout(context, attrs, 0), CountdownView {
    private var stateHolder: CountdownState? = null
    private var binding: CountdownTimerBinding? = null
    private var timerListener: CountdownTimerListener? = null
    private var job: Job? = null

    init {
        inflateBinding()
        inflateBinding()
    }

    private fun inflateBinding() {
        // The null check makes repeated calls add the layout only once.
        if (binding == null) {
            // Inflating with no parent and attachToRoot false returns a detached root, which
            // addView then places in this layout.
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_countdown_timer,null, false)
            addView(binding?.root)
        }
    }

    fun startCountdown() {
        // A finished or cancelled job counts as inactive, so the countdown can restart after
        // dismiss or after window focus is lost.
        if (job == null || job?.isActive == false) {
            if (isAttachedToWindow) {
                // Dispatchers.Default runs the countdown off the main thread; if no lifecycle
                // owner is found, the null-checked calls leave job null and nothing starts.
                job = this.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Default) { countdown() }

            } else {
                // The listener checks the job again on attach, since another start may have run in
                // the meantime, and it removes itself after the first attach.
                addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        if (job == null || job?.isActive == false) {
                            job = this@CountdownTimerView.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Default) { countdown() }
                        }
                        removeOnAttachStateChangeListener(this)
                    }

                    override fun onViewDetachedFromWindow(v: View) {}

                })
            }
        }
    }

    /**
     * Collapses the inflated root from its current height to zero over 250 ms, tells the listener
     * the timer finished, and then cancels the job.
     */
    override fun dismiss() {
        binding?.root?.let {
            // Collapse the timer from its current height down to zero
            val animation = CollapseAnimation()
            animation.view = it
            animation.targetHeight = 0
            animation.initialHeight = it.height
            animation.duration = 250L
            animation.interpolator = AccelerateDecelerateInterpolator()
            it.startAnimation(animation)
        }
        timerListener?.onTimerFinished()
        job?.cancel()
    }

    /**
     * Regaining window focus restarts the countdown unless the view is GONE; losing window focus
     * cancels the job.
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (hasWindowFocus) {
            if (visibility != View.GONE) {
                startCountdown()
            }
        } else {
            job?.cancel()
        }
    }

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    fun setTimerListener(timerListener: CountdownTimerListener) {
        this.timerListener = timerListener
    }

    interface CountdownTimerListener {
        fun onTimerFinished()
    }
}
