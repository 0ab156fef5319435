/*
 * Names three list sections, each carrying a fixed string tag.
 */
package app.managedevices

enum class DeviceSection(val tag: String) {
    WATCHED_TODAY_DEVICES_HEADER("watched_today_devices_header"),
    OTHER_DEVICES_HEADER("other_devices_header"),
    ERROR_DEVICES("error_devices")
}
