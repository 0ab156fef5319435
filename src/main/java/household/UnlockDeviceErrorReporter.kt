/*
 * Sends one tracked error event for a failure while unlocking the device, displayed as inline
 * text, with a generic message and a null final argument.
 */
package household

import com.bratebex.tracking.dto.VPTrackingErrorDto
import app.tracking2.ErrorTracker

class UnlockDeviceErrorReporter : () -> Unit {
    override fun invoke() {
        ErrorTracker.sendErrorEvent(
            VPTrackingErrorDto.ErrorTitle.TEMPORARY_CODE_DID_NOT_GO_AS_EXPECTED_UNLOCK.type,
            listOf(VPTrackingErrorDto.ErrorDisplayType.INLINE_TEXT.type),
            TemporaryCodeError.SEVERE_ERROR_UNLOCK_DEVICE.type,
            "Something went wrong",
            null
        )
    }
}
