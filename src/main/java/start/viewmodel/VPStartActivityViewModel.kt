/*
 * Exposes the kill-switch check to the start screen as LiveData: it fetches a KillSwitchItem and
 * passes it on only when a fixed version string compares below the item's minVersion.
 */
package start.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import dispatchers.AppDispatchers
import app.util2.VersionComparator
import com.bratebex.network.features.killswitch.data.usecases.GetKillSwitchUseCase
import com.bratebex.network.features.killswitch.models.KillSwitchItem

internal class VPStartActivityViewModel(
    val killSwitchUseCase: GetKillSwitchUseCase,
    val preferences: AppDispatchers,
) : ViewModel() {
    /**
     * If the item is null or the version is not lower, the block ends without emitting, so
     * observers get no value at all.
     */
    fun getKillSwitch(): LiveData<KillSwitchItem> = liveData {
        val killswitchItem = killSwitchUseCase(true)
        // Emit only when the running version is below the required minimum version.
        if (killswitchItem != null && VersionComparator.compare("25.20.3", killswitchItem.minVersion) < 0) {
            emit(killswitchItem)
        }
    }
}
