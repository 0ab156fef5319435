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
 * Fire-and-forget click on the final "Start Watching" button. It reports ONBOARDING_FINISH, which
 * marks the end of onboarding, and not a plain continue.
 */
fun trackUiInteractionStartWatching() {
    TrackingScopeHolder.scope.launch {
        TrackingFacade.trackUiInteraction(
            VPTrackingUiDto(
                name = "Start Watching",
                screenType = ScreenType.MODAL,
                trackingAction = TrackingAction.ONBOARDING_FINISH,
                trackingActor = TrackingActor.ONBOARDING,
                element = ClientElement.BUTTON,
                eventType = TrackingEventType.CLICK,
            )
        )
    }
}
