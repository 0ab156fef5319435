/*
 * Fills a lazy list with, in order: a header item, a device count item, one row per watched
 * device, a footer item, one row per other device, and a trailing spacer. The constructor stores
 * all inputs once, and the item lambdas read them only when the list composes them. Device rows in
 * both lists sit inside AnimatedVisibility tied to loggedOutDeviceId, and each row gets onAction,
 * onLogOutDevice and failedDeviceId.
 */
package app.managedevices

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.constants.DeviceUIModel

class DeviceListBuilder : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        scope.item {
            with(ManageDevicesHeaderItem(isTablet, onShowLogOutAll, onAction, isOnlyCurrentDevice)) { invoke() }
        }

        scope.item {
            with(DeviceCountItem(watchedDevices, isOnlyCurrentDevice)) { invoke() }
        }

        // Keying rows by deviceId keeps each row's animation state with its device when the list
        // changes, so the exit animation plays on the right row.
        scope.items(watchedDevices, key = DeviceKeyMapper()) { device ->
            androidx.compose.animation.AnimatedVisibility(
                visible = device.deviceId != loggedOutDeviceId,
                exit = androidx.compose.animation.fadeOut()
                        + androidx.compose.animation.shrinkVertically()
            ) {
                // A device whose id equals loggedOutDeviceId fades and shrinks away instead of
                // vanishing at once.
                AnimatedDeviceContent(
                    device, isTablet, onAction, onLogOutDevice, failedDeviceId
                )
            }
        }

        scope.item {
            with(DeviceListFooterItem(otherDevices, isOnlyCurrentDevice)) { invoke() }
        }

        // Rows here take their keys from DeviceItemSelector rather than DeviceKeyMapper. Both
        // lists share one lazy list, so keys from the two must not repeat.
        scope.items(otherDevices, key = DeviceItemSelector()) { device ->
            androidx.compose.animation.AnimatedVisibility(
                visible = device.deviceId != loggedOutDeviceId,
                exit = androidx.compose.animation.fadeOut()
                        + androidx.compose.animation.shrinkVertically()
            ) {
                AnimatedDeviceContent(
                    device, isTablet, onAction, onLogOutDevice, failedDeviceId
                )
            }
        }

        // The spacer is added last so it sits below the final device row, and it depends only on
        // isTablet.
        scope.item(content = SpacerItem(isTablet))
    }

    private val isOnlyCurrentDevice: MutableState<Boolean>
    private val failedDeviceId: String
    /**
     * This is a plain String, so the row that animates out is fixed for this builder, and a new
     * builder is needed to target another device.
     */
    private val loggedOutDeviceId: String
    private val isTablet: Boolean
    private val onLogOutDevice: (String, String) -> Unit
    private val onShowLogOutAll: (Boolean) -> Unit
    private val onAction: (ScreenEvent?) -> Unit
    private val otherDevices: SnapshotStateList<DeviceUIModel>
    private val watchedDevices: SnapshotStateList<DeviceUIModel>

    /**
     * The lists and isOnlyCurrentDevice are held by reference, so items read their current values
     * when composed.
     */
    constructor(
        watchedDevices: SnapshotStateList<DeviceUIModel>,
        otherDevices: SnapshotStateList<DeviceUIModel>,
        isTablet: Boolean,
        onShowLogOutAll: (Boolean) -> Unit,
        onAction: (ScreenEvent?) -> Unit,
        isOnlyCurrentDevice: MutableState<Boolean>,
        loggedOutDeviceId: String,
        onLogOutDevice: (String, String) -> Unit,
        failedDeviceId: String
    ) {
        this.watchedDevices = watchedDevices
        this.otherDevices = otherDevices
        this.isTablet = isTablet
        this.onShowLogOutAll = onShowLogOutAll
        this.onAction = onAction
        this.isOnlyCurrentDevice = isOnlyCurrentDevice
        this.loggedOutDeviceId = loggedOutDeviceId
        this.onLogOutDevice = onLogOutDevice
        this.failedDeviceId = failedDeviceId
    }

}
