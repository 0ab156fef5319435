package app.schedule

import com.bratebex.android.vc2.fragment.section.VPScheduleFragment

class ScheduleSectionRootProvider(val fragment: VPScheduleFragment) : Function0<Any?> {

    /**
     * Reads the fragment's binding on every call, so the binding must exist when this is invoked.
     */
    override fun invoke(): Any? {
        val schedule_section_root = fragment.binding.scheduleSectionRoot
        return schedule_section_root
    }
}
