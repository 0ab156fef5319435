/*
 * Sends a too-many-failed-attempts temporary-code error event, shown as inline text, whenever it
 * is invoked as a () -> Unit callback.
 */
package household

import app.tracking2.ErrorTracker
import com.bratebex.tracking.dto.VPTrackingErrorDto.ErrorDisplayType
import com.bratebex.tracking.dto.VPTrackingErrorDto.ErrorTitle

class TooManyAttemptsTracker: () -> Unit {
    override fun invoke() {
        // Both trailing arguments are null here, unlike in the wrong-code tracker.
        ErrorTracker.sendErrorEvent(
            ErrorTitle.TEMPORARY_CODE_TOO_MANY_FAILED_ATTEMPTS_TITLE.type,
            listOf(ErrorDisplayType.INLINE_TEXT.type),
            TemporaryCodeError.TOO_MANY_FAILED_ATTEMPTS_TEMPORARY_CODE.type,
            null,
            null
        )
    }
}
