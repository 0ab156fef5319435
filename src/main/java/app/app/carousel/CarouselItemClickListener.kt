package app.carousel

import android.view.View
import app.blocks.FeatureBoxAdapter
import app.blocks.FeatureboxAdapter

/**
 * Opens the kids featurebox frame shown in the background image, the same way a tap on its
 * carousel thumb does.
 */
class CarouselItemClickListener(
    private val holder: FeatureBoxAdapter.FeatureBoxHolder,
    private val owner: KidsFeatureBoxPageChangeListener
) : View.OnClickListener {
    override fun onClick(v: View) {
        val framePage = holder.framePage ?: return
        val adapter = holder.bindingAdapter as FeatureBoxAdapter
        FeatureboxAdapter.FeatureboxFrameClickHandler.handleFrameClick(
            adapter.block,
            framePage,
            owner.featureBoxClickHandler,
            true,
            null
        )
    }
}
