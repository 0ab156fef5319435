package app.managedevices

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

class ManageDevicesHeaderItem(
    private val showHeader: Boolean,
    private val onToggle: (Boolean) -> Unit,
    private val onAction: (ScreenEvent) -> Unit,
    private val expandedState: MutableState<Boolean>,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Keyed on both callbacks, so a new action is built only when either of them changes.
        val logoutAction = remember(onToggle, onAction) {
            DeviceToggleAction(onToggle, onAction)
        }
        // The log-out-all button is never hidden by the flag here; it hides while expandedState
        // holds true.
        ManageDeviceHeader(
            showHeader,
            logoutAction,
            false,
            loggingOut = expandedState.value
        )
    }
}
