package app.carousel

import androidx.core.content.ContextCompat
import app.blocks.FeatureBoxAdapter
import resources.DrawableRes
import com.yarolegovich.discretescrollview.DiscreteScrollView

/**
 * This is only used for changing background drawable in certain roundness
 */
class KidsFeatureBoxScrollListener : DiscreteScrollView.c_2<FeatureBoxAdapter.FeatureBoxHolder> {

    /**
     * Only h has an effect. It resets the thumb to the unfocused round background, replacing the
     * in-focus drawable set on page change.
     */
    override fun Y(oldHolder: FeatureBoxAdapter.FeatureBoxHolder?, newHolder: FeatureBoxAdapter.FeatureBoxHolder?) {
    }

    override fun h(holder: FeatureBoxAdapter.FeatureBoxHolder) {
        holder.thumb.background = ContextCompat.getDrawable(holder.thumb.context, DrawableRes.kids_featurebox_carousel_round_background)
    }

    override fun w(holder: FeatureBoxAdapter.FeatureBoxHolder?) {
    }

}
