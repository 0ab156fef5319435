/*
 * Reports a failed active-devices load to the error tracker as a device-management error shown as
 * inline text. It carries the failure's status code and exception message as strings.
 */
package app.managedevices;

import app.constants.ActiveDevicesState;
import app.tracking2.ErrorTracker;
import com.bratebex.tracking.dto.VPTrackingErrorDto;

public final class ReportDeviceErrorAction implements kotlin.jvm.functions.Function0 {
    public final ActiveDevicesState.Failure failure;

    public ReportDeviceErrorAction(ActiveDevicesState.Failure failure) {
        this.failure = failure;
    }

    @Override
    public final Object invoke() {
        var statusCode = String.valueOf(failure.statusCode);
        // String.valueOf turns a null message into the text "null" instead of failing, but a null
        // exception still throws NullPointerException here.
        var errorMessage = String.valueOf(failure.exception.getMessage());
        var displayTypes = kotlin.collections.CollectionsKt.listOf(VPTrackingErrorDto.ErrorDisplayType.INLINE_TEXT.getType());

        ErrorTracker.sendErrorEvent(VPTrackingErrorDto.ErrorTitle.DEVICE_MANAGEMENT_ERROR_TITLE.getType(), displayTypes, statusCode, errorMessage,
                kotlin.collections.CollectionsKt.listOf(VPTrackingErrorDto.ErrorServiceType.DEVICE_MANAGEMENT.getType()));
        return kotlin.Unit.INSTANCE;
    }
}
