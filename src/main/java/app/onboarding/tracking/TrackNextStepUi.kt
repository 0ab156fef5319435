/*
 * Reports a click on the "Let's go" button of the onboarding modal as a continue action, sent
 * through the tracking facade from a coroutine in the shared scope.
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

fun trackUiInteractionNextStep() {
    // The launch returns at once, and nothing from the facade call, result or failure, reaches the
    // caller.
    TrackingScopeHolder.scope.launch {
        TrackingFacade.trackUiInteraction(
            VPTrackingUiDto(
                copy = "Let's go",
                location = ScreenType.MODAL,
                action = TrackingAction.CONTINUE,
                asset = TrackingActor.ONBOARDING,
                element = ClientElement.BUTTON,
                interaction = TrackingEventType.CLICK,
            )
        )
    }
}
