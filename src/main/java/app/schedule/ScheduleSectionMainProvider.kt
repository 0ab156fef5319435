/*
 * Returns the schedule fragment's main section view from its binding each time it is invoked.
 */
package app.schedule

import com.bratebex.android.vc2.fragment.section.VPScheduleFragment

class ScheduleSectionMainProvider(val fragment: VPScheduleFragment) : Function0<Any?> {

    override fun invoke(): Any? {
        return fragment.binding.scheduleSectionMain
    }
}
