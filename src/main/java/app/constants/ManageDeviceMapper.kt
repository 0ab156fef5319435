/*
 * Converts a device response into the UI model by copying each entry of its two embedded lists
 * field by field; map delegates to toManageDeviceUIModel, so both entry points give the same
 * result.
 */
package app.constants

import app.function.Mapper

import com.bratebex.network.features.managedevices.ActiveDevice
import com.bratebex.network.features.managedevices.ManageDeviceResponse

class ManageDeviceMapper : Mapper<ManageDeviceResponse, ManageDeviceUIModel> {
    fun toDeviceUIModels(list: List<ActiveDevice>?): List<DeviceUIModel> {
        // A null list, including one from a missing embedded section, gives an empty list, so the
        // UI model holds no null lists.
        if (list == null) return emptyList()
        return list.map {
            DeviceUIModel(
                deviceFamily = it.deviceFamily,
                deviceId = it.deviceId,
                deviceName = it.deviceName,
                lastActivityDate = it.lastActivityDate
            )
        }
    }

    fun toManageDeviceUIModel(input: ManageDeviceResponse): ManageDeviceUIModel {
        return ManageDeviceUIModel(
            activeDevices = toDeviceUIModels(input.embedded?.activeDevices),
            watchedTodayDevices = toDeviceUIModels(input.embedded?.watchedTodayDevices)
        )
    }

    override fun map(input: ManageDeviceResponse): ManageDeviceUIModel {
        return toManageDeviceUIModel(input)
    }
}
