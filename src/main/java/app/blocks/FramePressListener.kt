/*
 * Reacts to press callbacks on a feature box frame tile. The holder's thumbnail is selected while
 * pressed and cleared on cancel or release, and a release also hands the owner's block, the frame
 * and the owner's navigator to the frame click handler.
 */
package app.blocks

import app.productpage.FeatureBoxTouchListener
import com.bratebex.android.vc2.model.block.VPFramePage

class FramePressListener(
    val holder: FeatureBoxAdapter.FeatureBoxHolder,
    val owner: FeatureBoxAdapter,
    val frame: VPFramePage
) : FeatureBoxTouchListener.Callback {
    override fun onPressCancel() {
        holder.thumb.isSelected = false
    }

    override fun onPressStart() {
        holder.thumb.isSelected = true
    }

    override fun onRelease() {
        holder.thumb.isSelected = false
        FeatureboxAdapter.FeatureboxFrameClickHandler.handleFrameClick(
            owner.block,
            frame,
            owner.navigator,
            true,
            null
        )
    }

}
