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
 * Fire-and-forget click on the onboarding modal's Skip button. It shares the actor, element and
 * screen with the continue button and differs only in name and action.
 */
fun trackUiInteractionSkip() {
    TrackingScopeHolder.scope.launch {
        TrackingFacade.trackUiInteraction(
            VPTrackingUiDto(
                name = "Skip",
                screenType = ScreenType.MODAL,
                trackingAction = TrackingAction.SKIP,
                trackingActor = TrackingActor.ONBOARDING,
                element = ClientElement.BUTTON,
                eventType = TrackingEventType.CLICK,
            )
        )
    }
}
