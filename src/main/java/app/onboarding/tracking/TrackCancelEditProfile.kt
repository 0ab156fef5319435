/*
 * Records a click on the cancel-edit button in the edit profile menu as a UI interaction through
 * TrackingFacade. Unlike most profile events, it sends no profile id as copy.
 */
package app.onboarding.tracking

import app.executor.TrackingFacade
import com.bratebex.tracking.dto.VPTrackingUiDto

class TrackCancelEditProfile {
    fun track() {
        val uiDto = VPTrackingUiDto(
            copy = "",
            location = VPTrackingUiDto.Location.EDIT_PROFILE_MENU,
            action = VPTrackingUiDto.Action.ONBOARDING_PROFILE_CANCEL_EDIT,
            asset = VPTrackingUiDto.Asset.ONBOARDING_PROFILE,
            interaction = VPTrackingUiDto.Interaction.CLICK,
            element = VPTrackingUiDto.Element.CANCEL_EDIT_PROFILE_BUTTON
        )

        TrackingFacade.trackUiInteraction(uiDto)
    }
}
