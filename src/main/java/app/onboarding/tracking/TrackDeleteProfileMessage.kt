package app.onboarding.tracking

import app.executor.TrackingFacade
import com.bratebex.tracking.dto.VPTrackingMessageDto

class TrackDeleteProfileMessage(
    private val profileName: String,
    private val messageText: String
) {

    /**
     * Reports the delete-profile dialog as a displayed modal message, named by the profile.
     */
    fun track() {
        val message = VPTrackingMessageDto(
            name = profileName,
            displayType = listOf(VPTrackingMessageDto.MessageDisplayType.MODAL.type),
            null,
            messageText = messageText,
            serviceType = listOf(VPTrackingMessageDto.MessageServiceType.DIALOG.type)
        );

        TrackingFacade.trackMessageDisplayed(message)
    }
}
