/*
 * Function from a device model to its deviceId, returned as Any.
 */
package app.managedevices

import app.constants.DeviceUIModel

class DeviceItemSelector : Function1<DeviceUIModel, Any> {
    override operator fun invoke(device: DeviceUIModel): Any = device.deviceId
}
