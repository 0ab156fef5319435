/*
 * Supplies a view or dialog by kind: 0 yields the schedule fragment's calendar button, and any
 * other value builds a new ResizableBottomSheetDialog on the owner's activity.
 */
package app.schedule

import app.dialog3.ResizableBottomSheetDialog
import app.tvgrid.BaseAuthFragment
import com.bratebex.android.vc2.fragment.section.VPScheduleFragment

internal class ScheduleBindingEProvider(
    private val owner: BaseAuthFragment,
    private val kind: Int
) : () -> Any? {

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // An owner that is not a VPScheduleFragment fails this cast.
                return (owner as VPScheduleFragment).binding.dateSelector.calendarButton
            }
            else -> {
                val activity = owner.requireActivity()
                return ResizableBottomSheetDialog(activity)
            }
        }
    }
}
