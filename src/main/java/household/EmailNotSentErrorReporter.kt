package household

import com.bratebex.tracking.dto.VPTrackingErrorDto
import app.tracking2.ErrorTracker

/**
 * Reports, as inline text, that the temporary code email could not be sent. The message is fixed.
 */
class EmailNotSentErrorReporter : () -> Unit {
    override fun invoke() {
        ErrorTracker.sendErrorEvent(
            errorTitle = VPTrackingErrorDto.ErrorTitle.TEMPORARY_CODE_EMAIL_NOT_SENT_TITLE.type,
            errorDisplayType = listOf(VPTrackingErrorDto.ErrorDisplayType.INLINE_TEXT.type),
            errorCode = TemporaryCodeError.TEMPORARY_CODE_COULD_NOT_BE_SENT.type,
            errorMessage = "Something went wrong"
        )
    }
}
