/*
 * Forwards every volume value from the manager's StateFlow to its session forwarder.
 */
package app.volume

import com.bratebex.android.player.players.system.VolumeInfoModel
import kotlinx.coroutines.flow.FlowCollector

class RequestAudioFocusJob(private val manager: BratebexAudioManager) {
    suspend operator fun invoke() {
        // Collecting a StateFlow never completes, so this suspends until the calling coroutine is
        // cancelled.
        manager.volumeState.collect(VolumeStateCollector(manager))
    }

    class VolumeStateCollector<T>(val manager: BratebexAudioManager) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            // Reads the forwarder on each emission, so one set later still receives values; while
            // it is null, values are dropped.
            manager.sessionForwarder?.onVolumeChanged(value as VolumeInfoModel)
        }
    }
}
