/*
 * Records the user's answer to the delete-profile confirmation as a UI interaction in the edit
 * profile menu, with the profile id as copy.
 */
package app.onboarding.tracking

import app.executor.TrackingFacade
import com.bratebex.tracking.dto.VPTrackingUiDto

class TrackConfirmDeleteProfile(
    private val profileId: String,
    private val confirmed: Boolean
) {
    fun track() {
        val action: VPTrackingUiDto.Action
        val element: VPTrackingUiDto.Element
        // The flag picks the action and element together, so both always describe the same button.
        // True sends the confirm-delete pair and false sends the cancel-delete pair.
        if (confirmed) {
            action = VPTrackingUiDto.Action.ONBOARDING_PROFILE_CONFIRM_DELETE
            element = VPTrackingUiDto.Element.CONFIRM_DELETE_PROFILE_BUTTON
        } else {
            action = VPTrackingUiDto.Action.ONBOARDING_PROFILE_CANCEL_DELETE
            element = VPTrackingUiDto.Element.CANCEL_DELETE_PROFILE_BUTTON
        }

        val uiDto = VPTrackingUiDto(
            copy = profileId,
            location = VPTrackingUiDto.Location.EDIT_PROFILE_MENU,
            action = action,
            asset = VPTrackingUiDto.Asset.ONBOARDING_PROFILE,
            interaction = VPTrackingUiDto.Interaction.CLICK,
            element = element
        )

        TrackingFacade.trackUiInteraction(uiDto)
    }
}
