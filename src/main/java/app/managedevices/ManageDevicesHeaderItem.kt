/*
 * Lazy list header item that draws ManageDeviceHeader with the tablet flag, a toggle action and
 * the current isOnlyCurrentDevice value; reading that state during composition makes the header
 * recompose when it changes.
 */
package app.managedevices

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

class ManageDevicesHeaderItem(
    private val isTablet: Boolean,
    private val onShowLogOutAll: (Boolean) -> Unit,
    private val onAction: (ScreenEvent) -> Unit,
    private val isOnlyCurrentDevice: MutableState<Boolean>,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Keyed on both callbacks, so the same DeviceToggleAction is kept across recompositions
        // until either callback changes.
        val logoutAction = remember(onShowLogOutAll, onAction) {
            DeviceToggleAction(onShowLogOutAll, onAction)
        }
        // The log-out-all button is never hidden by the flag here; it hides while
        // isOnlyCurrentDevice holds true.
        ManageDeviceHeader(
            isTablet,
            logoutAction,
            false,
            loggingOut = isOnlyCurrentDevice.value
        )
    }
}
