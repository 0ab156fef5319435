/*
 * Keeps a checkbox in step with a flow of volume states while a lifecycle owner is at least a
 * given state. The outer collector restarts collection through repeatOnLifecycle, the nested
 * collector subscribes the flow, and the innermost emitter writes each value to the checkbox.
 * collect suspends until the owner is destroyed, so it needs its own coroutine.
 */
package app.blocks

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.bratebex.android.player.players.system.VolumeInfoModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AttachStateCollector(
    private val attachStateFlow: Flow<VolumeInfoModel>,
    private val checkBox: AppCompatCheckBox,
    private val lifecycleOwner: LifecycleOwner,
    private val minActiveState: Lifecycle.State
) {
    suspend fun collect() {

        // Each time the owner reaches minActiveState a fresh collection starts, and it is
        // cancelled when the owner falls below it; Lifecycle.State.INITIALIZED here makes
        // repeatOnLifecycle throw.
        lifecycleOwner.repeatOnLifecycle(minActiveState) {
            CheckedStateCollector(attachStateFlow,checkBox).collect()
        }
    }

    class CheckedStateCollector(
        private val attachStateFlow: Flow<VolumeInfoModel>,
        private val checkBox: AppCompatCheckBox
    ) {
        suspend fun collect() {
            attachStateFlow.collect(CheckedStateEmitter(checkBox))
        }

        class CheckedStateEmitter(
            private val checkBox: AppCompatCheckBox
        ) : FlowCollector<VolumeInfoModel> {
            override suspend fun emit(value: VolumeInfoModel) {
                // Inverted on purpose of the model: muted true unchecks the box, muted false
                // checks it.
                checkBox.isChecked = !value.muted
            }
        }
    }
}
