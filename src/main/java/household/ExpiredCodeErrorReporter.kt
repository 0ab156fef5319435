/*
 * Sends one tracked error event for an expired temporary code, displayed as inline text, with a
 * dash as the message and a null final argument.
 */
package household

import com.bratebex.tracking.dto.VPTrackingErrorDto
import app.tracking2.ErrorTracker

class ExpiredCodeErrorReporter : () -> Unit {
    override fun invoke() {
        ErrorTracker.sendErrorEvent(
            VPTrackingErrorDto.ErrorTitle.TEMPORARY_CODE_EXPIRED_TITLE.type,
            listOf(VPTrackingErrorDto.ErrorDisplayType.INLINE_TEXT.type),
            TemporaryCodeError.EXPIRED_TEMPORARY_CODE.type,
            "-",
            null
        )
    }
}
