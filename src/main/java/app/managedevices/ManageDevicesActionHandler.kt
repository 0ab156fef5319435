/*
 * Turns screen events into analytics calls. Showing the page and showing the log-out-all view each
 * record a page view with their own view title and page type. A displayed device log-out error
 * sends an error event instead. The handler keeps no state between calls.
 */
package app.managedevices

import constants.PageType
import constants.ViewTitle
import app.tracking2.ErrorTracker
import app.tracking2.TrackingEvents
import com.bratebex.tracking.dto.VPTrackingErrorDto

class ManageDevicesActionHandler : (ScreenEvent) -> Unit {
    override operator fun invoke(action: ScreenEvent) {
        when (action) {
            is ScreenEvent.PageDisplayed -> {
                TrackingEvents.trackManageDevicesPage(
                    ViewTitle.MANAGE_DEVICES,
                    PageType.MANAGE_DEVICES
                )
            }

            ScreenEvent.LogoutAllViewDisplayed -> {
                TrackingEvents.trackManageDevicesPage(
                    ViewTitle.LOG_OUT_ALL_DEVICES,
                    PageType.LOG_OUT_ALL_DEVICES_MODAL
                )
            }

            // Fields of the error event: the title is the device-management log-out title, and id
            // is a one-item list holding the inline-text display type. The type is the unknown
            // manage-devices error id, and errorMessages holds the device-management service type.
            ScreenEvent.LogoutDeviceErrorDisplayed -> {
                val errorId =
                    VPTrackingErrorDto.ErrorIdType.MANAGE_DEVICES_ERROR_ID_UNKNOWN.type
                // The message is "-"; the service is device management.
                ErrorTracker.sendErrorEvent(
                    title = VPTrackingErrorDto.ErrorTitle.DEVICE_MANAGEMENT_LOGOUT_ERROR_TITLE.type,
                    id = listOf(
                        VPTrackingErrorDto.ErrorDisplayType.INLINE_TEXT.type
                    ),
                    type = errorId,
                    context = "-",
                    errorMessages = listOf(
                        VPTrackingErrorDto.ErrorServiceType.DEVICE_MANAGEMENT.type
                    ),
                )
            }
        }
    }

}
