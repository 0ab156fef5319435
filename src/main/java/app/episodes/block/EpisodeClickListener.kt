/*
 * Forwards a tap on an episode thumbnail to the holder's click handler, passing the bound product
 * with the thumbnail and progress bar views.
 */
package app.episodes.block

import android.view.View
import app.databinding.EpisodeDetailView

internal class EpisodeClickListener(
        private val viewHolder: EpisodesBlockAdapter.EpisodeViewHolder,
        private val productModel: EpisodeDetailView
) : View.OnClickListener {

    override fun onClick(v: View) {
        val productClickHandler = viewHolder.productClickHandler
        // Throws if the model holds no product.
        productClickHandler.onProductTransition(
                productModel.product!!,
                viewHolder.binding.seriesEpisodeThumbnail,
                viewHolder.binding.seriesEpisodeAuthProgressbar
        )
    }
}
