/*
 * Supplies a value chosen by kind: half the larger scrubber size of a seek bar, the target itself
 * as a ByteReadChannel, or an edit-profile fragment's view-model factory.
 */
package app.ui.bindings

import app.player7.SeekBarDimens
import com.bratebex.android.userprofile.view.VPEditProfileFragment
import com.bratebex.android.vc2.view.VPEventSeekBar
import io.ktor.utils.io.ByteReadChannel

class ScrubberSupplier(val target: Any, val kind: Int): kotlin.jvm.functions.Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val enabledSize = (target as VPEventSeekBar).resources.getDimensionPixelSize(SeekBarDimens.scrubber_enabled_size)
                val draggedSize = target.resources.getDimensionPixelSize(
                    SeekBarDimens.scrubber_dragged_size)
                // Adding 1 before integer division rounds the half up: sizes 12 and 17 give (17 +
                // 1) / 2 = 9, while a max of 16 gives 17 / 2 = 8.
                val max = maxOf(enabledSize, draggedSize) + 1
                return max / 2
            }
            1 -> return target as ByteReadChannel

        }
        return (target as VPEditProfileFragment).viewModelFactory
    }
}
