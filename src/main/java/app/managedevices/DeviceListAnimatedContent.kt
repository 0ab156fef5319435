package app.managedevices

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import app.constants.DeviceUIModel

class DeviceListAnimatedContent(
    private val device: DeviceUIModel,
    private val visible: Boolean,
    private val onAction: (ScreenEvent) -> Unit,
    private val onLogOut: (String, String) -> Unit,
    private val deviceId: String,
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // The device id is passed as the id of the device whose log-out failed.
        ManageDeviceListItem(
            device,
            visible,
            { onAction(ScreenEvent.LogoutDeviceErrorDisplayed) },
            onLogOut,
            deviceId,
        )
    }
}
