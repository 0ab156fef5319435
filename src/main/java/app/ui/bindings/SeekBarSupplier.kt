package app.ui.bindings

import android.widget.TextView
import app.resources.ViewIds
import com.bratebex.android.userprofile.view.VPEditProfileFragment
import com.bratebex.android.vc2.view.VPEventSeekBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class SeekBarSupplier(val target: Any, val kind: Int): Function0<Any?> {

    override fun invoke(): Any? {
        // kind 0 returns the left label; kind 1 cancels the coroutine scope and returns Unit; other kinds return
        // the view-model factory.
        when (kind) {
            0 -> {
                return (target as VPEventSeekBar).findViewById<TextView>(ViewIds.seek_bar_left_text)
            }
            1 -> {
                (target as CoroutineScope).cancel(null)
                return Unit
            }
        }
        return (target as VPEditProfileFragment).viewModelFactory
    }
}
