package app.managedevices

/**
 * Stable tags that UI tests use to find the header and error elements.
 */
public enum class ManageDeviceTag(public final val tag: String) {
    HEADER_DESCRIPTION("header_description"),
    OTHER_DEVICES_HEADER("other_devices_header"),
    WATCHED_TODAY_DEVICES_HEADER("watched_today_devices_header"),
    ERROR_DEVICES("error_devices"),
}
