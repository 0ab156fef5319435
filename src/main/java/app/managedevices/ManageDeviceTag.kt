package app.managedevices

/**
 * Stable tags that UI tests use to find the header elements.
 */
public enum class ManageDeviceTag(public final val tag: String) {
    HEADER_DESCRIPTION("header_description"),
}
