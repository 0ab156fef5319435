/*
 * Keeps a checkbox checked while playback is not muted, collecting volume updates only while the
 * owner's lifecycle is at least the given state. sync suspends until the lifecycle is destroyed,
 * so it needs a coroutine of its own.
 */
package app.blocks

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.bratebex.android.player.players.system.VolumeInfoModel
import kotlinx.coroutines.flow.Flow

class PromoCheckboxSync(
    private val owner:  LifecycleOwner,
    private val state:  Lifecycle.State,
    private val flow:   Flow<VolumeInfoModel>,
    private val box:    AppCompatCheckBox
) {
    suspend fun sync() {
        owner.repeatOnLifecycle(state) {
            flow.collect { vol ->
                box.isChecked = !vol.muted
            }
        }
    }
}
