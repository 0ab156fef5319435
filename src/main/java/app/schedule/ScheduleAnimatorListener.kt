/*
 * Hides the schedule calendar view when an animation ends or is cancelled, and posts the optional
 * end action once through the fragment's handler.
 */
package app.schedule

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.bratebex.android.vc2.fragment.section.VPScheduleFragment

class ScheduleAnimatorListener(
    private val fragment: VPScheduleFragment,
    private val endAction: Runnable?
) : AnimatorListenerAdapter() {

    private var cancelled = false

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
        fragment.calendarView?.visibility = View.INVISIBLE
        endAction?.let { fragment.handler.post(it) }
    }

    override fun onAnimationEnd(animation: Animator) {
        fragment.calendarView?.visibility = View.INVISIBLE
        // Android calls onAnimationEnd after a cancel too, so the flag stops a second post and is
        // then cleared for the next run.
        if (cancelled) cancelled = false else endAction?.let { fragment.handler.post(it) }
    }
}
