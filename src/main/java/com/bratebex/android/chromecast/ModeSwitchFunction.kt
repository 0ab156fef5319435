package com.bratebex.android.chromecast

import android.content.Context
import androidx.mediarouter.app.MediaRouteActionProvider
import mm.l_2
import xl.d0_2
import yl.g0_2

/**
 * Single-argument function whose work is picked by [mode].
 */
class ModeSwitchFunction(@JvmField val target: Any?, @JvmField val mode: Int) : l_2 {

    /**
     * Mode 0 expects a MediaRouteActionProvider target and a Context argument. Other modes expect
     * nn.b_2 and pn.a_2. A mismatch throws ClassCastException.
     */
    override fun invoke(o: Any?): Any? {
        when (mode) {
            0 -> return createForContext(target as MediaRouteActionProvider, o as Context)
            else -> {
                val builder = o as pn.a_2
                val fallback = (target as nn.b_2).b
                val annotations = fallback?.descriptor?.annotations
                // Falls back to an empty list when there is no descriptor to copy from
                builder.b = annotations ?: g0_2.a
                return d0_2.a
            }
        }
    }
}
