package app.episodes.block;

import android.view.View;

import com.bratebex.android.vc2.model.VPProduct;

/**
 * An on click listener for products posters that will hande the on click of the product.
 */

public final class ProductPosterClickListener implements View.OnClickListener {
    public final EpisodesBlockAdapter.TrailerViewHolder holder;
    public final VPProduct product;

    public ProductPosterClickListener(EpisodesBlockAdapter.TrailerViewHolder holder, VPProduct product) {
        this.holder = holder;
        this.product = product;
    }

    /**
     * Passes the product with the holder's episode image and progress bar views, so the handler
     * can run its transition from them.
     */
    @Override
    public final void onClick(final View v) {
        holder.clickHandler.onProductTransition(
                product,
                holder.binding.episodeImage,
                holder.binding.progressBar);
    }
}
