/*
 * Sends one tracked error event for a failure while sending the temporary code email, displayed as
 * inline text, with a generic message and a null final argument.
 */
package household

import com.bratebex.tracking.dto.VPTrackingErrorDto
import app.tracking2.ErrorTracker

class SendCodeErrorReporter : () -> Unit {
    override fun invoke() {
        ErrorTracker.sendErrorEvent(
            VPTrackingErrorDto.ErrorTitle.TEMPORARY_CODE_DID_NOT_GO_AS_EXPECTED_EMAIL_SENT.type,
            listOf(VPTrackingErrorDto.ErrorDisplayType.INLINE_TEXT.type),
            TemporaryCodeError.SEVERE_ERROR_SEND_TEMPORARY_CODE.type,
            "Something went wrong",
            null
        )
    }
}
