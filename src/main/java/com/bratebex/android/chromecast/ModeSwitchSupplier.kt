/*
 * Runs one of three no-argument jobs, picked by mode, and casts target to a different type in
 * each. Mode 0 passes target as a MediaRouteActionProvider to createForProvider, mode 1 returns a
 * new list built from a thumbnail tile's frames, and any other mode builds a descriptor for a
 * serializer. A target of the wrong type for its mode makes invoke throw ClassCastException.
 */
package com.bratebex.android.chromecast

import androidx.mediarouter.app.MediaRouteActionProvider
import com.bratebex.android.player.session.metadataengine.ContentMetadataModel
import reflect.types.g
import pn.d_2
import pn.f
import sm.n_2
import app.thumbnails.TileFrameSupplier
import xl.k_2

/**
 * No-argument function whose work is picked by [mode].
 */
class ModeSwitchSupplier(@JvmField val target: Any?, @JvmField val mode: Int) : mm.a_2 {

    override fun invoke(): Any? {
        when (mode) {
            0 -> return createForProvider(target as MediaRouteActionProvider)
            1 -> {
                val list = ArrayList<Any?>()
                val tile = target as ContentMetadataModel.Thumbnails.Tile
                val iterator = n_2.j(0, tile.frameCount).iterator()
                // One lazily created entry per frame index of the tile
                while (iterator.c) {
                    val index = iterator.nextInt()
                    list.add(k_2.b(TileFrameSupplier(tile, index)))
                }
                return list
            }
            else -> {
                // Builds a descriptor under the serial name kotlinx.serialization.Polymorphic from
                // an empty f array and nn.f(serializer), then pairs it with serializer.a in a new
                // pn.c_2.
                val serializer = target as g
                val descriptor = pn.k_2.e(
                    "kotlinx.serialization.Polymorphic",
                    d_2.a_2.a,
                    arrayOf<f>(),
                    nn.f(serializer)
                )
                val context = serializer.a
                return pn.c_2(descriptor, context)
            }
        }
    }
}
