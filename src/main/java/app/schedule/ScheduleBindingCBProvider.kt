/*
 * Returns the previous-day button from the schedule fragment's binding, read anew on each call.
 */
package app.schedule

import com.bratebex.android.vc2.fragment.section.VPScheduleFragment

internal class ScheduleBindingCBProvider(
    private val fragment: VPScheduleFragment
) : () -> Any? {

    override fun invoke(): Any {
        return fragment.binding.dateSelector.previousDayButton
    }
}
