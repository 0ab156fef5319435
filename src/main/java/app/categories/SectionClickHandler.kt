/*
 * Opens a section screen, with the path chosen by kind. From the profiles screen it opens the
 * given section directly. From the categories menu it first finds the section by id, converts it
 * and sends a UI interaction tracking event. Both paths build the screen with SectionFactory and
 * push it only into a BaseNavigationActivity.
 */
package app.categories

import app.compose.sections.ProfilesFragment
import app.executor.TrackingFacade
import app.sync.SectionFactory
import app.tracking.mapper.TrackingDtoMapper
import app.tracking2.TrackingEvents
import app.tracking2.TrackingMapper
import app.resources.ViewIds
import com.bratebex.android.vc2.activity.BaseNavigationActivity
import com.bratebex.networkV2.api.dto.page.base.VPSection
import com.bratebex.tracking.data.VPTrackingEvent
import com.bratebex.tracking.dto.VPTrackingElementDataDto
import com.bratebex.tracking.dto.VPTrackingUiDto

// kind 0: a section id from the categories menu, else: a section to open from the profiles screen
internal class SectionClickHandler(private val kind: Int, val self: Any) {
    fun invoke(value: Any?) { if (kind != 0) {
            val section = value as VPSection
            val screen = SectionFactory.createFragment(section)
            val ctx = (self as ProfilesFragment).requireActivity()
            if (ctx is BaseNavigationActivity) {
                ctx.pushFragment(ViewIds.content_frame, screen, null)
            }
            return
        } else { val id = value as String
            val fragment = self as CategoriesFragment
            val sections = fragment.viewModel.uiState.value.sections
            // An unknown id, or sections not yet loaded, leaves section null, and the click is
            // then ignored below.
            val vpSection = sections?.find { it.id == id }
            val section = vpSection?.let {
                // Rebuilds it as the networkV2 VPSection that SectionFactory takes, passing the
                // names of its type and name; a missing type becomes an empty string.
                VPSection(it.id, it.title, it.sectionHref, it.type?.name ?: "", it.name?.name)
            }
            if (section == null) return
            VPTrackingUiDto(section.title, VPTrackingUiDto.Location.SECTION_NAVIGATION_MENU, null, VPTrackingUiDto.Action.OPEN, section.name?.let { TrackingEvents.getMenuAsset(it) }, VPTrackingUiDto.Interaction.CLICK, VPTrackingUiDto.Element.MENU_ITEM).also { uiDto ->
                val sectionName = TrackingMapper.sectionAnalyticsName(section.name)
                // The tracking event is sent only when the section name maps to an analytics name.
                if (sectionName != null) {
                    // The element label is the menu asset's value, or the section title when no
                    // menu asset applies.
                    VPTrackingElementDataDto(sectionName, section.name?.let { TrackingEvents.getMenuAsset(it) }?.value ?: section.title, VPTrackingUiDto.Element.MENU_ITEM.value, VPTrackingUiDto.Location.SECTION_NAVIGATION_MENU.value, 1, listOf("square", "icons")).also { elementDto ->
                        TrackingFacade.trackingEngine.trackEvent(VPTrackingEvent.UI_INTERACTION_ELEMENT, listOf<Any>(TrackingDtoMapper.toUiData(uiDto), listOf(TrackingDtoMapper.toElementData(elementDto))))
                    }
                }
            }
            // Navigation happens whether or not the tracking event was sent.
            val screen = SectionFactory.createFragment(section)
            val ctx = fragment.activity
            if (ctx is BaseNavigationActivity) {
                ctx.pushFragment(ViewIds.content_frame, screen, null)
            }
        }
    }
}
