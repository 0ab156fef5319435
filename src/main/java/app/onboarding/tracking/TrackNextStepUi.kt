package app.onboarding.tracking

import com.bratebex.tracking.dto.VPTrackingUiDto
import com.bratebex.tracking.dto.VPTrackingUiDto.ClientElement
import com.bratebex.tracking.dto.VPTrackingUiDto.ScreenType
import com.bratebex.tracking.dto.VPTrackingUiDto.TrackingAction
import com.bratebex.tracking.dto.VPTrackingUiDto.TrackingActor
import com.bratebex.tracking.dto.VPTrackingUiDto.TrackingEventType
import app.executor.TrackingFacade
import kotlinx.coroutines.launch

/**
 * Fire-and-forget click on the onboarding modal's continue button. The name is fixed to "Let's
 * go", so changing the button label elsewhere does not change this event.
 */
fun trackUiInteractionNextStep() {
    TrackingScopeHolder.scope.launch {
        TrackingFacade.trackUiInteraction(
            VPTrackingUiDto(
                name = "Let's go",
                screenType = ScreenType.MODAL,
                trackingAction = TrackingAction.CONTINUE,
                trackingActor = TrackingActor.ONBOARDING,
                element = ClientElement.BUTTON,
                eventType = TrackingEventType.CLICK,
            )
        )
    }
}
