/*
 * Display copy of one device, with every field kept as a plain string.
 */
package app.constants

data class DeviceUIModel(
    val deviceFamily: String,
    val deviceId: String,
    val deviceName: String,
    val lastActivityDate: String
)
