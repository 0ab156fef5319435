package app.managedevices

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import app.constants.DeviceUIModel
import app.compose.sections.addSpacer

class DeviceListFooterItem(
    private val devices: SnapshotStateList<DeviceUIModel>,
    private val isOnlyCurrentDevice: MutableState<Boolean>,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Puts a fixed 24dp gap above the section.
        addSpacer(24, Modifier)
        val size = devices.size
        // Reads size and isOnlyCurrentDevice in composition, so the section updates when the list
        // or the isOnlyCurrentDevice flag changes.
        OtherDevicesSection(
            isOnlyCurrentDevice.value,
            size
        )
    }
}
