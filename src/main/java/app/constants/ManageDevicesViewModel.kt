/*
 * Holds the repository, the mapper and three state flows that the fetch and logout extension
 * functions write into, while the screen reads the read-only StateFlow views.
 */
package app.constants

import androidx.lifecycle.ViewModel

import com.bratebex.network.features.managedevices.ManageDeviceRepository

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ManageDevicesViewModel(
    internal val repository: ManageDeviceRepository,
    internal val mapper: ManageDeviceMapper
) : ViewModel() {

    /**
     * Internal so the extension functions can set it; all three flows start at Loading before any
     * call is made.
     */
    internal val _activeDevicesFlow: MutableStateFlow<ActiveDevicesState> =
        MutableStateFlow(ActiveDevicesState.Loading)
    val activeDevicesFlow: StateFlow<ActiveDevicesState> = _activeDevicesFlow

    internal val _logoutAllFlow: MutableStateFlow<LogOutState> =
        MutableStateFlow(LogOutState.Loading)
    val logoutAllFlow: StateFlow<LogOutState> = _logoutAllFlow

    internal val _logoutDeviceFlow: MutableStateFlow<DeviceLogoutState> =
        MutableStateFlow(DeviceLogoutState.Loading)
    val logoutDeviceFlow: StateFlow<DeviceLogoutState> = _logoutDeviceFlow

    init {
        // A shared flow is created here but never kept
        MutableSharedFlow<Any>()
    }
}
