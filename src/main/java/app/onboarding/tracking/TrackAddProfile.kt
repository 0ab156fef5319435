/*
 * Records a click on the add-profile button in the edit profile menu as a UI interaction through
 * TrackingFacade, with a fixed button label as copy.
 */
package app.onboarding.tracking

import app.executor.TrackingFacade
import com.bratebex.tracking.dto.VPTrackingUiDto

class TrackAddProfile {
    fun track() {
        val uiDto = VPTrackingUiDto(
            copy = "Lägg till profile",
            location = VPTrackingUiDto.Location.EDIT_PROFILE_MENU,
            action = VPTrackingUiDto.Action.ONBOARDING_PROFILE_ADD,
            asset = VPTrackingUiDto.Asset.ONBOARDING_PROFILE,
            interaction = VPTrackingUiDto.Interaction.CLICK,
            element = VPTrackingUiDto.Element.ADD_PROFILE_BUTTON
        )

        TrackingFacade.trackUiInteraction(uiDto)
    }
}
