package app.carousel

import androidx.core.content.ContextCompat
import app.blocks.FeatureBoxAdapter
import app.resources.DrawableIds
import com.yarolegovich.discretescrollview.DiscreteScrollView

/**
 * This is only used for changing background drawable in certain roundness
 */
class KidsFeatureBoxScrollListener : DiscreteScrollView.ScrollStateChangeListener<FeatureBoxAdapter.FeatureBoxHolder> {

    /**
     * Only onScrollStart has an effect. It resets the thumb to the unfocused round background,
     * replacing the in-focus drawable set on page change.
     */
    override fun onScroll(
        scrollPosition: Float, currentPosition: Int, newPosition: Int,
        currentHolder: FeatureBoxAdapter.FeatureBoxHolder?, newCurrent: FeatureBoxAdapter.FeatureBoxHolder?
    ) {
    }

    override fun onScrollStart(holder: FeatureBoxAdapter.FeatureBoxHolder, adapterPosition: Int) {
        holder.thumb.background = ContextCompat.getDrawable(holder.thumb.context, DrawableIds.kids_featurebox_carousel_round_background)
    }

    override fun onScrollEnd(holder: FeatureBoxAdapter.FeatureBoxHolder, adapterPosition: Int) {
    }

}
