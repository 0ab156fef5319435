/*
 * Supplies either the seek bar's right-hand text view for kind 0 or, for any other kind, the
 * edit-profile fragment's view-model factory; target is cast to whichever type that kind needs.
 */
package app.ui.bindings

import android.widget.TextView
import app.resources.ViewIds
import com.bratebex.android.userprofile.view.VPEditProfileFragment
import com.bratebex.android.vc2.view.VPEventSeekBar

class SeekBarRightLabelSupplier(val target: Any, val kind: Int): Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                return (target as VPEventSeekBar).findViewById<TextView>(ViewIds.seek_bar_right_text)
            }
        }
        return (target as VPEditProfileFragment).viewModelFactory
    }
}
