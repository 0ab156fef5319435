/*
 * Identifies the settings row that was tapped or toggled, for the screen's click callback.
 */
package settings

enum class SettingsItem {
    DOWNLOAD_ONLY_OVER_WIFI,
    SELECT_STREAMING_BITRATE,
    SELECT_DOWNLOAD_BITRATE,
    COOKIE_APPROVAL,
    CUSTOMER_SERVICE,
    MANAGE_DEVICES,
    PRIVACY_POLICY,
}
