/*
 * Reports a swipe on a block once a scroll gesture comes to rest. onScrolled adds up the
 * horizontal and vertical distance. When the scroll state returns to idle, onScrollStateChanged
 * turns the totals into a direction and builds a UI DTO, then sends it with the block DTO through
 * TrackingFacade. It then resets the totals for the next gesture.
 */
package app.tracking2

import androidx.recyclerview.widget.RecyclerView
import app.executor.TrackingFacade
import com.bratebex.tracking.data.VPTrackingEvent
import com.bratebex.tracking.dto.VPTrackingBlockDto
import com.bratebex.tracking.dto.VPTrackingUiDto

class ScrollInteractionTracker(
    private val blockDto: VPTrackingBlockDto?,
    private val event: VPTrackingEvent,
) :
    RecyclerView.OnScrollListener() {
    private var scrollDx = 0
    private var scrollDy = 0

    override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
        super.onScrollStateChanged(rv, newState)
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return


        // Vertical movement wins: totals of dx 40 and dy -5 give NAVIGATE_UP, and both totals at
        // zero give no action.
        val action = when {
            scrollDy > 0 -> VPTrackingUiDto.Action.NAVIGATE_DOWN
            scrollDy < 0 -> VPTrackingUiDto.Action.NAVIGATE_UP
            scrollDx > 0 -> VPTrackingUiDto.Action.NAVIGATE_RIGHT
            scrollDx < 0 -> VPTrackingUiDto.Action.NAVIGATE_LEFT
            else -> null
        }

        val location = when (event) {
            VPTrackingEvent.FEATURE_BOX_NAVIGATION_CLICK -> VPTrackingUiDto.Location.FEATUREBOX_FRAME
            else -> VPTrackingUiDto.Location.BLOCK
        }

        if (action != null) {
            // UI_INTERACTION_BLOCK events get the detailed swipe description; every other event
            // gets only location, type and action.
            val uiDto = if (event == VPTrackingEvent.UI_INTERACTION_BLOCK) VPTrackingUiDto(
                copy = VPTrackingUiDto.Icon.BLOCK_CONTENT_FRAME.value,
                location = location,
                action = action,
                asset = VPTrackingUiDto.Asset.BLOCK,
                interaction = VPTrackingUiDto.Interaction.SWIPE,
                element = VPTrackingUiDto.Element.BLOCK,
            ) else VPTrackingUiDto(
                location = location,
                type = VPTrackingUiDto.Type.SWIPE,
                action = action,
            )

            blockDto?.let { TrackingFacade.trackBlockNavigation(event, it, uiDto) }
        }
        // The reset happens on every idle, even when nothing was sent, so distances never carry
        // into the next gesture.
        scrollDx = 0
        scrollDy = 0
    }

    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(rv, dx, dy)
        scrollDy += dy
        scrollDx += dx
    }
}
