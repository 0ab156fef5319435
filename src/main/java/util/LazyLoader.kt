package util

import com.bratebex.network.dto.VPSection

/** Loads a TV section ([load]) when asked, not before. */
class LazyLoader(private val load: (VPSection) -> Unit) {
    fun load(section: VPSection) = load.invoke(section)
}
