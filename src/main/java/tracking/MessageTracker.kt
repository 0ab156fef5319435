package tracking

import app.executor.TrackingFacade
import com.bratebex.tracking.dto.VPTrackingMessageDto

/**
 * Reports a message shown to the user (kill switch, notices) as a message-displayed event.
 */
object MessageTracker {
    @JvmStatic
    fun trackMessage(
        title: String?,
        id: String?,
        body: String?,
        displayTypes: List<String>?,
        serviceTypes: List<String>?
    ) {
        TrackingFacade.trackMessageDisplayed(
            VPTrackingMessageDto(title, displayTypes, id, body, serviceTypes)
        )
    }
}
