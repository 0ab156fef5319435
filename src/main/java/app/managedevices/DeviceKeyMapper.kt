/*
 * Supplies each device's deviceId as its key for lazy list items.
 */
package app.managedevices

import app.constants.DeviceUIModel

class DeviceKeyMapper : (DeviceUIModel) -> String {

    override fun invoke(device: DeviceUIModel): String = device.deviceId

}
