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
 * Fire-and-forget: returns at once and sends a click on the edit-profile icon from the shared
 * tracking scope. The name is the literal "[profile_name]", not the real profile name.
 */
fun trackUiInteractionEditProfile() {
    TrackingScopeHolder.scope.launch {
        TrackingFacade.trackUiInteraction(
            VPTrackingUiDto(
                name = "[profile_name]",
                screenType = ScreenType.EDIT_PROFILE_MENU,
                trackingAction = TrackingAction.ONBOARDING_PROFILE_EDIT,
                trackingActor = TrackingActor.ONBOARDING_PROFILE,
                element = ClientElement.EDIT_PROFILE_ICON,
                eventType = TrackingEventType.CLICK,
            )
        )
    }
}
