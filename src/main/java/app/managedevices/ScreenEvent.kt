/*
 * Three fixed screen events with no data, passed to onAction callbacks.
 */
package app.managedevices

sealed class ScreenEvent {
    data object PageDisplayed : ScreenEvent()
    data object LogoutAllViewDisplayed : ScreenEvent()
    data object LogoutDeviceErrorDisplayed : ScreenEvent()
}
