/*
 * Sends a wrong-temporary-code error event, shown as inline text, whenever it is invoked as a ()
 * -> Unit.
 */
package household

import app.tracking2.ErrorTracker
import com.bratebex.tracking.dto.VPTrackingErrorDto.ErrorDisplayType
import com.bratebex.tracking.dto.VPTrackingErrorDto.ErrorTitle

class WrongCodeErrorTracker: () -> Unit {
    override fun invoke() {
        // The fourth argument is "-", where the too-many-attempts tracker passes null.
        ErrorTracker.sendErrorEvent(
            ErrorTitle.TEMPORARY_CODE_WRONG_CODE_ERROR_TITLE.type,
            listOf(ErrorDisplayType.INLINE_TEXT.type),
            TemporaryCodeError.WRONG_TEMPORARY_CODE_TRY_AGAIN.type,
            "-",
            null
        )
    }
}
