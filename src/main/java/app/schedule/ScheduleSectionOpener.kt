/*
 * Opens a tapped section: it builds the section's fragment, records the click, then pushes the
 * fragment into the content frame.
 */
package app.schedule

import app.resources.ViewIds
import app.sync.SectionFactory
import app.tracking2.TrackingEvents
import com.bratebex.android.vc2.activity.BaseNavigationActivity
import com.bratebex.networkV2.api.dto.page.base.VPSection

internal class ScheduleSectionOpener(
    private val fragment: StoreSectionFragment
) : (VPSection) -> Unit {

    override fun invoke(section: VPSection) {
        val sectionFragment = SectionFactory.createFragment(section)

        TrackingEvents.trackSectionClick(section)

        // If the host is not a BaseNavigationActivity, nothing is pushed, though the click has
        // already been tracked.
        val activity = fragment.requireActivity() as? BaseNavigationActivity
        activity?.pushFragment(ViewIds.content_frame, sectionFragment, null)
    }
}
