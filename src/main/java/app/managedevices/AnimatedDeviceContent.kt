/*
 * Renders one device row inside an animated-visibility scope by delegating to
 * ManageDeviceListItem.
 */
package app.managedevices

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import app.constants.DeviceUIModel

@Composable
fun AnimatedVisibilityScope.AnimatedDeviceContent(
    device: DeviceUIModel,
    showLogOutInRow: Boolean,
    onEvent: (ScreenEvent?) -> Unit,
    onDeviceLogOutClicked: (String, String) -> Unit,
    logoutErrorDeviceId: String,
) {
    // Arguments are positional, so their order must match ManageDeviceListItem; the error-dismiss
    // callback becomes a LogoutDeviceErrorDisplayed event.
    ManageDeviceListItem(
        device,
        showLogOutInRow,
        { onEvent(ScreenEvent.LogoutDeviceErrorDisplayed) },
        onDeviceLogOutClicked,
        logoutErrorDeviceId,
    )
}
