package app.carousel

import android.view.View
import app.blocks.FeatureBoxAdapter
import app.blocks.FeatureboxAdapter
import com.bratebex.android.vc2.model.block.VPFeatureboxBlock

/**
 * Opens the kids featurebox frame shown in the background image, the same way a tap on its
 * carousel thumb does. The carousel adapter is wrapped for endless scrolling, so the frame's block
 * is looked up among the section's blocks.
 */
class CarouselItemClickListener(
    private val holder: FeatureBoxAdapter.FeatureBoxHolder,
    private val owner: KidsFeatureBoxPageChangeListener
) : View.OnClickListener {
    override fun onClick(v: View) {
        val framePage = holder.framePage ?: return
        val navigator = owner.featureBoxClickHandler
        val block = navigator.adapter?.blocks
            ?.filterIsInstance<VPFeatureboxBlock>()
            ?.firstOrNull { framePage in it.framePages } ?: return
        FeatureboxAdapter.FeatureboxFrameClickHandler.handleFrameClick(block, framePage, navigator, true, null)
    }
}
