package app.managedevices

import app.hierarchy.HierarchyPath
import app.hierarchy.PageType
import app.tracking2.ErrorTracker
import app.tracking2.TrackingEvents
import com.bratebex.tracking.dto.VPTrackingErrorDto

class ManageDevicesActionHandler : (ScreenEvent) -> Unit {
    override operator fun invoke(action: ScreenEvent) {
        when (action) {
            is ScreenEvent.PageDisplayed -> {
                // Each event maps to its own path and page-type pair. The error event goes to the
                // error tracker instead.
                TrackingEvents.trackManageDevicesPage(
                    HierarchyPath.MANAGE_DEVICES,
                    PageType.MANAGE_DEVICES
                )
            }

            ScreenEvent.LogoutAllViewDisplayed -> {
                TrackingEvents.trackManageDevicesPage(
                    HierarchyPath.LOG_OUT_ALL_DEVICES,
                    PageType.LOG_OUT_ALL_DEVICES_MODAL
                )
            }

            ScreenEvent.LogoutDeviceErrorDisplayed -> {
                // This event always reports the unknown error id, whatever caused the logout
                // failure.
                val errorId =
                    VPTrackingErrorDto.ErrorIdType.MANAGE_DEVICES_ERROR_ID_UNKNOWN.type
                // The last two arguments are unnamed, so they depend on their position after
                // errorId.
                ErrorTracker.sendErrorEvent(
                    title = VPTrackingErrorDto.ErrorTitle.DEVICE_MANAGEMENT_LOGOUT_ERROR_TITLE.type,
                    errorDisplayTypes = listOf(
                        VPTrackingErrorDto.ErrorDisplayType.INLINE_TEXT.type
                    ),
                    errorId = errorId,
                    "-",
                    listOf(
                        VPTrackingErrorDto.ErrorCategory.DEVICE_MANAGEMENT.type
                    ),
                )
            }
        }
    }

}
