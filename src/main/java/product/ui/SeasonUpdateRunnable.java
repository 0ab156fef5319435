/*
 * Applies a loaded season to the fragment. It copies the season's products and upcoming products
 * into the holder's block, makes that block the fragment's selected season, updates the adapter's
 * selection, and tracks the season.
 */
package product.ui;

import com.bratebex.android.vc2.model.block.VPSeasonBlock;

public final class SeasonUpdateRunnable implements Runnable {
    public final ProductFragment.SeasonCallback blockHolder;

    public final VPSeasonBlock season;

    public final ProductFragment fragment;

    public SeasonUpdateRunnable(final ProductFragment.SeasonCallback blockHolder,
                                final VPSeasonBlock season,
                                final ProductFragment fragment) {
        this.blockHolder = blockHolder;
        this.season = season;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        blockHolder.seasonBlock.setProducts(season.getProducts());
        blockHolder.seasonBlock.setUpcomingProducts(season.getUpcomingProducts());
        // The holder's block, not the incoming season object, becomes selectedSeason, so the
        // selection points at the block that was just filled.
        fragment.selectedSeason = blockHolder.seasonBlock;
        if (fragment.productAdapter != null) {
            fragment.productAdapter.setSelectedBlock(blockHolder.seasonBlock);
        }
        // Tracking uses the incoming season and runs even when the fragment has no adapter.
        fragment.trackSeasonBlock(season);
    }
}
