/*
 * Sends an ERROR_DISPLAYED event through the tracking engine in TrackingFacade, with the error
 * mapped by TrackingDtoMapper. A null or empty title is first replaced by the NO_TITLE type.
 */
package app.tracking2

import app.executor.TrackingFacade
import app.logging2.AppLog
import app.tracking.mapper.TrackingDtoMapper
import com.bratebex.tracking.data.VPTrackingEvent
import com.bratebex.tracking.dto.VPTrackingErrorDto

object ErrorTracker {

    @JvmStatic
    fun sendErrorEvent(
        title: String,
        id: List<String>,
        type: String,
        context: String?,
        errorMessages: List<String>?
    ) {
        try {
            var errorDto = VPTrackingErrorDto(title, id, type, context, errorMessages)
            if (errorDto.title.isNullOrEmpty()) {
                errorDto = errorDto.copy(title = VPTrackingErrorDto.ErrorTitle.NO_TITLE.type)
            }
            TrackingFacade.trackingEngine.trackEvent(
                VPTrackingEvent.ERROR_DISPLAYED,
                listOf(TrackingDtoMapper.toErrorData(errorDto))
            )

        } catch (e: Exception) {
            // Any Exception from building, mapping or sending is logged and swallowed, so callers
            // never see it.
            AppLog.verbose("Could not send event - $e", e)
        }
    }
}
