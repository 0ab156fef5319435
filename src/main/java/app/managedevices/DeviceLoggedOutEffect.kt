/*
 * Reacts to a successful single-device log-out by formatting a message with the device name,
 * storing the logged-out id in shared state and showing the snackbar in a coroutine. It ends the
 * local session when that id is the current device's, then records a toast tracking event.
 */
package app.managedevices

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.constants.DeviceLogoutState
import app.resources2.StringResources
import app.tracking2.TrackingEvents
import com.bratebex.tracking.dto.VPTrackingMessageDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun DeviceLoggedOutEffect(
    fragment: ManageDevicesFragment,
    result: DeviceLogoutState.Success,
    scope: CoroutineScope,
    currentDeviceUUID: String,
    selectedDeviceId: MutableState<String>,
    snackBarHostState: SnackbarHostState,
) {
    val message = fragment.getString(
        StringResources.manage_devices_success_snackbar_device, result.deviceName
    )
    // Must run before the comparison below, which reads this state back and so checks
    // result.deviceId.
    selectedDeviceId.value = result.deviceId
    scope.launch {
        snackBarHostState.showSnackbar(message)
    }
    // Logging out the device currently in use also ends the local session
    if (selectedDeviceId.value == currentDeviceUUID) {
        fragment.tracker.logout()
    }
    // The formatted snackbar text is reused as linkDestination.
    TrackingEvents.trackMessage(
        message = null,
        ids = listOf(
            VPTrackingMessageDto.MessageDisplayType.TOAST.type,
        ),
        displayMode = "device-logged-out",
        linkDestination = message,
        flags = 0,
    )
}
