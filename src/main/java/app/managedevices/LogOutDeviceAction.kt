/*
 * Logs out one device, given its id and name, through the host fragment's view model, then records
 * a log-out button click for tracking.
 */
package app.managedevices

import app.constants.logoutDevice
import app.resources2.StringResources
import app.tracking2.TrackingEvents
import com.bratebex.network.features.managedevices.DeviceManagementLinkStore
import com.bratebex.tracking.dto.VPTrackingUiDto

class LogOutDeviceAction(private val host: ManageDevicesFragment) : (String, String) -> Unit {
    override operator fun invoke(deviceId: String, deviceName: String) {
        // orEmpty turns a null logout link into an empty string, and nothing here checks the link
        // before the call is made.
        host.viewModel.logoutDevice(
            DeviceManagementLinkStore.logoutDeviceLink.orEmpty(),
            deviceId,
            deviceName
        )

        TrackingEvents.trackButtonClick(
            action = VPTrackingUiDto.Action.LOGOUT,
            clientElement = host.getString(StringResources.log_out_option),
            asset = VPTrackingUiDto.Asset.MANAGE_DEVICES_LOG_OUT_DEVICE
        )
    }
}
