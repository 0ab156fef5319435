/*
 * Sends one tracked error event for a temporary code email that could not be sent, displayed as
 * inline text, with a generic message and a null final argument.
 */
package household

import com.bratebex.tracking.dto.VPTrackingErrorDto
import app.tracking2.ErrorTracker

class EmailNotSentErrorReporter : () -> Unit {
    override fun invoke() {
        ErrorTracker.sendErrorEvent(
            VPTrackingErrorDto.ErrorTitle.TEMPORARY_CODE_EMAIL_NOT_SENT_TITLE.type,
            listOf(VPTrackingErrorDto.ErrorDisplayType.INLINE_TEXT.type),
            TemporaryCodeError.TEMPORARY_CODE_COULD_NOT_BE_SENT.type,
            "Something went wrong",
            null
        )
    }
}
