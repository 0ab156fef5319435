/*
 * Turns each batch of visible positions for the held block into an impression tracking call for
 * that block's id.
 */
package app.tracking2

import com.bratebex.android.vc2.model.block.VPBlock

class BlockPositionsCallback(val block: VPBlock) : (List<Int>) -> Unit {
    override fun invoke(positions: List<Int>) {
        TrackingEvents.trackImpressionsInPositions(block.id, positions)
    }
}
