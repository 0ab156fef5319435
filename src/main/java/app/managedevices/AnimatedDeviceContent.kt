package app.managedevices

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import app.constants.DeviceUIModel

/**
 * Declared on AnimatedVisibilityScope, so it can only be called inside an animated visibility
 * block.
 */
@Composable
fun AnimatedVisibilityScope.AnimatedDeviceContent(
    uiState: DeviceUIModel,
    deviceLoggedOut: Boolean,
    onEvent: (ManageDevicesAction) -> Unit,
    onTrackMessage: (String, String) -> Unit,
    currentDeviceUUID: String,
) {
    // Dismissing the error sends LogoutDeviceErrorDisplayed, the same event EventLambdaAction
    // sends.
    DeviceListItem(
        device = uiState,
        deviceLoggedOut = deviceLoggedOut,
        onErrorDismiss = { onEvent(ScreenEvent.LogoutDeviceErrorDisplayed) },
        onTrackMessage = onTrackMessage,
        currentDeviceUUID = currentDeviceUUID,
        null,
        false,
    )
}
