/*
 * Records a click on the child-profile toggle in the edit profile menu as a UI interaction, with
 * the profile id as copy.
 */
package app.onboarding.tracking

import app.executor.TrackingFacade
import com.bratebex.tracking.dto.VPTrackingUiDto

class TrackProfileToggleChild(
    private val profileId: String,
    private val enabled: Boolean
) {
    fun track() {
        // The toggle state picks the action: true sends PROFILE_ENABLE_CHILD and false sends
        // PROFILE_DISABLE_CHILD, while the element stays the same.
        val action : VPTrackingUiDto.Action = if (enabled) {
            VPTrackingUiDto.Action.PROFILE_ENABLE_CHILD
        } else {
            VPTrackingUiDto.Action.PROFILE_DISABLE_CHILD
        }

        val uiDto = VPTrackingUiDto(
            copy = profileId,
            location = VPTrackingUiDto.Location.EDIT_PROFILE_MENU,
            action = action,
            asset = VPTrackingUiDto.Asset.ONBOARDING_PROFILE,
            interaction = VPTrackingUiDto.Interaction.CLICK,
            element = VPTrackingUiDto.Element.CHILD_PROFILE_TOGGLE_BUTTON
        )

        TrackingFacade.trackUiInteraction(uiDto)
    }
}
