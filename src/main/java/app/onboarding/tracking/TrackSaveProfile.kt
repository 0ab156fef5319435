/*
 * Records a click on the save-profile button in the edit profile menu as a UI interaction through
 * TrackingFacade. It sends the profile id as copy, so the event identifies which profile was
 * saved.
 */
package app.onboarding.tracking

import app.executor.TrackingFacade
import com.bratebex.tracking.dto.VPTrackingUiDto

class TrackSaveProfile(
    private val profileId: String
) {
    fun track() {
        val uiDto = VPTrackingUiDto(
            copy = profileId,
            location = VPTrackingUiDto.Location.EDIT_PROFILE_MENU,
            action = VPTrackingUiDto.Action.ONBOARDING_PROFILE_SAVE,
            asset = VPTrackingUiDto.Asset.ONBOARDING_PROFILE,
            interaction = VPTrackingUiDto.Interaction.CLICK,
            element = VPTrackingUiDto.Element.SAVE_PROFILE_BUTTON
        )

        TrackingFacade.trackUiInteraction(uiDto)
    }
}
