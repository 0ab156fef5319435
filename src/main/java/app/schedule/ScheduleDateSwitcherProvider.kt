/*
 * Returns the schedule fragment's date switcher from its binding each time it is invoked, typed as
 * Any?.
 */
package app.schedule

import com.bratebex.android.vc2.fragment.section.VPScheduleFragment

class ScheduleDateSwitcherProvider(val fragment: VPScheduleFragment) : Function0<Any?> {

    override fun invoke(): Any? {
        return fragment.binding.scheduleSectionDateSwitcher
    }
}
