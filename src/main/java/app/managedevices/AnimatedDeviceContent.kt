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
    onEvent: (ScreenEvent?) -> Unit,
    onTrackMessage: (String, String) -> Unit,
    currentDeviceUUID: String,
) {
    // Dismissing the error sends LogoutDeviceErrorDisplayed, the same event EventLambdaAction
    // sends.
    ManageDeviceListItem(
        uiState,
        deviceLoggedOut,
        { onEvent(ScreenEvent.LogoutDeviceErrorDisplayed) },
        onTrackMessage,
        currentDeviceUUID,
    )
}
