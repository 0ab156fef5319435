/*
 * Records a click on the delete-profile button in the edit profile menu, with the profile id as
 * copy. The confirmation answer has its own event in TrackConfirmDeleteProfile.
 */
package app.onboarding.tracking

import app.executor.TrackingFacade
import com.bratebex.tracking.dto.VPTrackingUiDto

class TrackDeleteProfile(private val profileId: String) {
    fun track() {
        val uiDto = VPTrackingUiDto(
            copy = profileId,
            location = VPTrackingUiDto.Location.EDIT_PROFILE_MENU,
            action = VPTrackingUiDto.Action.ONBOARDING_PROFILE_DELETE,
            asset = VPTrackingUiDto.Asset.ONBOARDING_PROFILE,
            interaction = VPTrackingUiDto.Interaction.CLICK,
            element = VPTrackingUiDto.Element.DELETE_PROFILE_BUTTON
        )

        TrackingFacade.trackUiInteraction(uiDto)
    }
}
