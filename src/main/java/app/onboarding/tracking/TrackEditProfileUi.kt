/*
 * Reports a click on the edit-profile icon in the edit-profile menu as a UI interaction. It is
 * launched in the shared tracking scope, so the caller returns before the event is sent.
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

fun trackUiInteractionEditProfile() {
    TrackingScopeHolder.scope.launch {
        // copy is a fixed literal, not a runtime name, so every such click reports the same text
        // whichever profile is edited.
        TrackingFacade.trackUiInteraction(
            VPTrackingUiDto(
                copy = "[profile_name]",
                location = ScreenType.EDIT_PROFILE_MENU,
                action = TrackingAction.ONBOARDING_PROFILE_EDIT,
                asset = TrackingActor.ONBOARDING_PROFILE,
                element = ClientElement.EDIT_PROFILE_ICON,
                interaction = TrackingEventType.CLICK,
            )
        )
    }
}
