package app.managedevices

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.constants.DeviceUIModel

/**
 * Items go in this order: header, watched count, watched devices, footer, other devices, then a
 * spacer. Screen order follows call order.
 */
class DeviceListBuilder : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        scope.item {
            with(ManageDevicesHeaderItem(isEditing, onRemove, onRename, expandedState)) { invoke() }
        }

        scope.item {
            with(DeviceCountItem(watchedDevices, expandedState)) { invoke() }
        }

        // Keyed by deviceId so rows keep their state when the list changes. Lazy list keys must be
        // unique, so a deviceId must not repeat.
        scope.items(watchedDevices, key = DeviceKeyMapper()) { device ->
            androidx.compose.animation.AnimatedVisibility(
                visible = device.deviceId != header,
                exit = androidx.compose.animation.fadeOut()
                        + androidx.compose.animation.shrinkVertically()
            ) {
                // A device whose id equals header fades and shrinks away instead of vanishing at
                // once.
                AnimatedDeviceContent(
                    device, isEditing, onRename, onDismiss, emptyText
                )
            }
        }

        scope.item {
            with(DeviceListFooterItem(otherDevices, expandedState)) { invoke() }
        }

        // Other devices follow the same hide rule as the watched list.
        scope.items(otherDevices, key = DeviceItemSelector()) { device ->
            androidx.compose.animation.AnimatedVisibility(
                visible = device.deviceId != header,
                exit = androidx.compose.animation.fadeOut()
                        + androidx.compose.animation.shrinkVertically()
            ) {
                AnimatedDeviceContent(
                    device, isEditing, onRename, onDismiss, emptyText
                )
            }
        }

        scope.item(content = SpacerItem(isEditing))
    }

    private val expandedState: MutableState<Boolean>
    private val emptyText: String
    private val header: String
    private val isEditing: Boolean
    private val onDismiss: (String, String) -> Unit
    private val onRemove: (Boolean) -> Unit
    private val onRename: (ScreenEvent?) -> Unit
    private val otherDevices: SnapshotStateList<DeviceUIModel>
    private val watchedDevices: SnapshotStateList<DeviceUIModel>

    /**
     * The lists and expandedState are held by reference, so items read their current values when
     * composed.
     */
    constructor(
        watchedDevices: SnapshotStateList<DeviceUIModel>,
        otherDevices: SnapshotStateList<DeviceUIModel>,
        isEditing: Boolean,
        onRemove: (Boolean) -> Unit,
        onRename: (ScreenEvent?) -> Unit,
        expandedState: MutableState<Boolean>,
        header: String,
        onDismiss: (String, String) -> Unit,
        emptyText: String
    ) {
        this.watchedDevices = watchedDevices
        this.otherDevices = otherDevices
        this.isEditing = isEditing
        this.onRemove = onRemove
        this.onRename = onRename
        this.expandedState = expandedState
        this.header = header
        this.onDismiss = onDismiss
        this.emptyText = emptyText
    }

}
