/*
 * Reports a click on the restricted-profile toggle in the edit-profile menu, with the given
 * profile name as the copy text.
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

/**
 * enabled picks the action: true reports enabling the restricted user and false reports disabling
 * it, while every other field stays the same in both cases.
 */
fun trackUiInteractionProfileToggleAgeRestriction(enabled: Boolean, profileName: String) {
    // The arguments are captured by the launched coroutine, so the event is built and sent after
    // this function has returned.
    TrackingScopeHolder.scope.launch {
        TrackingFacade.trackUiInteraction(
            VPTrackingUiDto(
                copy = profileName,
                location = ScreenType.EDIT_PROFILE_MENU,
                action = if (enabled) TrackingAction.ONBOARDING_PROFILE_ENABLE_RESTRICTED_USER else TrackingAction.ONBOARDING_PROFILE_DISABLE_RESTRICTED_USER,
                asset = TrackingActor.ONBOARDING_PROFILE,
                element = ClientElement.RESTRICTED_PROFILE_TOGGLE_BUTTON,
                interaction = TrackingEventType.CLICK,
            )
        )
    }
}
