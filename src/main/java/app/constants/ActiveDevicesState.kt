/*
 * Device list states: Loading, then the mapped lists on success, or an exception with an optional
 * status code.
 */
package app.constants

sealed interface ActiveDevicesState {
    data object Loading : ActiveDevicesState
    data class Success(val manageDeviceResponse: ManageDeviceUIModel) : ActiveDevicesState
    data class Failure(
        @JvmField val exception: Exception,
        @JvmField val statusCode: Int?
    ) : ActiveDevicesState
}
