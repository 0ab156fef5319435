/*
 * Opens a tapped section by building the fragment for it, recording the click, then pushing the
 * fragment into the content frame. The click is tracked even when the host activity isn't a
 * BaseNavigationActivity, in which case nothing is pushed.
 */
package app.schedule

import app.resources.ViewIds
import app.sync.SectionFactory
import app.tracking2.TrackingEvents
import com.bratebex.android.vc2.activity.BaseNavigationActivity
import com.bratebex.networkV2.api.dto.page.base.VPSection

internal class SectionOpenHandler(private val fragment: SectionFragment) : Function1<VPSection, Unit> {
    override fun invoke(section: VPSection) {
        val pageNavigator = SectionFactory.createFragment(section)
        TrackingEvents.trackSectionClick(section)
        (fragment.requireActivity() as? BaseNavigationActivity)?.pushFragment(ViewIds.content_frame, pageNavigator, null)
    }
}
