/*
 * Records a click on the Continue button of an onboarding modal as a UI interaction through
 * TrackingFacade. Every field is fixed, so each call sends the same event.
 */
package app.onboarding.tracking

import app.executor.TrackingFacade
import com.bratebex.tracking.dto.VPTrackingUiDto

class TrackContinue {
    fun track() {
        val uiDto = VPTrackingUiDto(
            copy = "Continue",
            location = VPTrackingUiDto.Location.MODAL,
            action = VPTrackingUiDto.Action.CONTINUE,
            asset = VPTrackingUiDto.Asset.ONBOARDING,
            interaction = VPTrackingUiDto.Interaction.CLICK,
            element = VPTrackingUiDto.Element.BUTTON
        )

        TrackingFacade.trackUiInteraction(uiDto)
    }
}
