/*
 * Reports that a delete-profile dialog was shown, as a message-displayed event. The profile name
 * is the title, the given text is the body, the display and service types are modal and dialog,
 * and no id is sent.
 */
package app.onboarding.tracking

import app.executor.TrackingFacade
import com.bratebex.tracking.dto.VPTrackingMessageDto

class TrackDeleteProfileMessage(
    private val profileName: String,
    private val messageText: String
) {

    fun track() {
        val message = VPTrackingMessageDto(
            title = profileName,
            creatives = listOf(VPTrackingMessageDto.MessageDisplayType.MODAL.type),
            id = null,
            body = messageText,
            types = listOf(VPTrackingMessageDto.MessageServiceType.DIALOG.type)
        );

        TrackingFacade.trackMessageDisplayed(message)
    }
}
