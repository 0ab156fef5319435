/*
 * Both device lists as the mapper builds them; missing ones arrive empty.
 */
package app.constants

data class ManageDeviceUIModel(
    val activeDevices: List<DeviceUIModel>,
    val watchedTodayDevices: List<DeviceUIModel>
)
