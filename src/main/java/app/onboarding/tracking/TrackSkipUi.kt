/*
 * Reports a click on the Skip button of the onboarding modal as a skip action. It is fired from a
 * coroutine in the shared tracking scope without waiting for it to finish.
 */
package app.onboarding.tracking

import com.bratebex.tracking.dto.VPTrackingUiDto
import com.bratebex.tracking.dto.VPTrackingUiDto.Element as ClientElement
import com.bratebex.tracking.dto.VPTrackingUiDto.Location as ScreenType
import com.bratebex.tracking.dto.VPTrackingUiDto.Action as TrackingAction
import com.bratebex.tracking.dto.VPTrackingUiDto.Asset as TrackingActor
import com.bratebex.tracking.dto.VPTrackingUiDto.Interaction as TrackingEventType
import app.executor.TrackingFacade
import kotlinx.coroutines.launch

fun trackUiInteractionSkip() {
    TrackingScopeHolder.scope.launch {
        // Location, asset, element and interaction match the other onboarding modal button events,
        // and only copy and action set this one apart.
        TrackingFacade.trackUiInteraction(
            VPTrackingUiDto(
                copy = "Skip",
                location = ScreenType.MODAL,
                action = TrackingAction.SKIP,
                asset = TrackingActor.ONBOARDING,
                element = ClientElement.BUTTON,
                interaction = TrackingEventType.CLICK,
            )
        )
    }
}
