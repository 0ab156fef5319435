/*
 * Wraps one grid block; it has data only when that block reports channels.
 */
package app.content

import com.bratebex.android.vc2.model.block.VPGridBlock

class GridPage : Page() {

    var gridBlock: VPGridBlock? = null

    override fun hasData() = gridBlock?.hasChannels() ?: false
}
