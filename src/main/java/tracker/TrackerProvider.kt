package tracker

import app.executor.TrackingFacade
import com.bratebex.tracking.dto.VPTrackingBlockDto
import com.bratebex.tracking.dto.VPTrackingContentDto
import com.bratebex.tracking.dto.VPTrackingPageDto
import com.bratebex.tracking.dto.VPTrackingUiDto

/**
 * The tracking calls of the TV screens, sent through the app's tracking facade.
 */
object TrackerProvider {

    /** A page shown, with the content it is about when there is one. */
    fun trackPage(pageDto: VPTrackingPageDto, content: VPTrackingContentDto?) {
        TrackingFacade.trackPageView(pageDto, content)
    }

    /** A product picked in a block, with how it was picked. */
    fun trackBlock(block: VPTrackingBlockDto, tracking: VPTrackingContentDto, block_interaction: VPTrackingUiDto) {
        TrackingFacade.trackUiInteractionFrameContent(block, tracking, block_interaction)
    }

    /** An interaction with a block itself (opening it, picking a tab). */
    fun trackUiEvent(uiDto: VPTrackingUiDto, blockDto: VPTrackingBlockDto) {
        TrackingFacade.trackUiInteractionBlock(uiDto, blockDto)
    }

    /** An interaction with a screen's controls. */
    fun trackUi(uiDto: VPTrackingUiDto) {
        TrackingFacade.trackUiInteraction(uiDto)
    }

    /** An interaction with a screen's controls (the same as [trackUi]). */
    fun track(uiDto: VPTrackingUiDto) = trackUi(uiDto)

    /** An interaction with [content] through a screen's controls. */
    fun sendEvent(content: VPTrackingContentDto, uiDto: VPTrackingUiDto) {
        TrackingFacade.trackUiInteractionContent(content, uiDto)
    }

    /** The page the user is on, which later events are reported with. */
    fun setCurrentPage(pageDto: VPTrackingPageDto) {
        TrackingFacade.updatePage(pageDto)
    }

    /** Whether the tracking monitor (events shown on screen, a debug tool) is on. */
    var isDebugMonitorEnabled: Boolean = false
        private set

    fun updateForDebug(enabled: Boolean) {
        isDebugMonitorEnabled = enabled
    }
}
