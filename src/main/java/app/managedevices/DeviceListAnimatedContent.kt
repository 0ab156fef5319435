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
        // The device id is passed as the expanded item. The last two positional arguments are
        // fixed at null and false.
        DeviceListItem(
            device = device,
            isVisible = visible,
            onLogOutError = { onAction(ScreenEvent.LogoutDeviceErrorDisplayed) },
            onLogOut = onLogOut,
            expandedItem = deviceId,
            null,
            false
        )
    }
}
