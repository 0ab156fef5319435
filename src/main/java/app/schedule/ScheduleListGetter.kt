/*
 * Returns the schedule fragment's list view, read through its binding anew on each call.
 */
package app.schedule

import com.bratebex.android.vc2.fragment.section.VPScheduleFragment

class ScheduleListGetter(private val fragment: VPScheduleFragment) : Function0<Any?> {
    override fun invoke(): Any {
        return fragment.binding.scheduleList
    }
}
