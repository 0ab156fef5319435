package household

import com.bratebex.tracking.dto.VPTrackingErrorDto
import app.tracking2.ErrorTracker

/**
 * Reports, as inline text, a severe failure while unlocking the device. The message is fixed.
 */
class UnlockDeviceErrorReporter : () -> Unit {
    override fun invoke() {
        ErrorTracker.sendErrorEvent(
            errorTitle = VPTrackingErrorDto.ErrorTitle.TEMPORARY_CODE_DID_NOT_GO_AS_EXPECTED_UNLOCK.type,
            errorDisplayType = listOf(VPTrackingErrorDto.ErrorDisplayType.INLINE_TEXT.type),
            errorCode = TemporaryCodeError.SEVERE_ERROR_UNLOCK_DEVICE.type,
            errorMessage = "Something went wrong"
        )
    }
}
