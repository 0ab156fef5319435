/*
 * Reports a click on the Start Watching button of the onboarding modal as the onboarding finish
 * action, sent through the tracking facade from the shared scope.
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

fun trackUiInteractionStartWatching() {
    // Launching returns at once, so the caller continues without waiting for the event to be sent.
    TrackingScopeHolder.scope.launch {
        TrackingFacade.trackUiInteraction(
            VPTrackingUiDto(
                copy = "Start Watching",
                location = ScreenType.MODAL,
                action = TrackingAction.ONBOARDING_FINISH,
                asset = TrackingActor.ONBOARDING,
                element = ClientElement.BUTTON,
                interaction = TrackingEventType.CLICK,
            )
        )
    }
}
