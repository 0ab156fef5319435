package app.managedevices

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.constants.DeviceUIModel

class DeviceCountItem(
    private val devices: SnapshotStateList<DeviceUIModel>,
    private val isOnlyCurrentDevice: MutableState<Boolean>,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Reading size and isOnlyCurrentDevice here makes any change to either recompose the count.
        val size = devices.size
        WatchedTodaySection(isOnlyCurrentDevice.value, size)
    }
}
