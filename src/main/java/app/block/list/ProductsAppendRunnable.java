/*
 * Appends one fetched page of products to the list adapter the controller's page uses, then stores
 * the page's next-page link on the page's list block. The list block's styles pick the target: if
 * they contain "upcoming", items go to the block adapter, otherwise to the product list adapter.
 * Afterwards it clears the controller's paginating flag and then either requests another page or
 * hides the loading spinner. An empty page that still carries a next link starts a retry, limited
 * by the controller's position counter.
 */
package app.block.list;

import android.view.View;

import app.logging2.AppLog;

import com.bratebex.android.vc2.model.VPProduct;
import com.bratebex.android.vc2.model.block.VPBlock;
import com.bratebex.android.vc2.model.block.VPListBlock;

import java.util.List;

public final class ProductsAppendRunnable implements Runnable {
    public final VPListBlock block;
    public final ProductBlockController.LoadListener owner;

    public ProductsAppendRunnable(final ProductBlockController.LoadListener owner, final VPListBlock block) {
        this.owner = owner;
        this.block = block;
    }

    @Override
    public final void run() {
        ProductBlockController.LoadListener owner = this.owner;
        VPListBlock block = this.block;
        List<VPProduct> products;
        String nextPage;
        // A null block is handled like an empty page with no next link, so size ends at 0 and the
        // spinner is hidden below.
        if (block != null) {
            products = block.getProducts();
            nextPage = block.getNextPage();
        } else {
            products = null;
            nextPage = null;
        }
        ProductBlockController controller = owner.controller;
        int size;
        if (products != null) {
            size = products.size();
            final VPBlock listBlock = controller.page.getListBlock();
            final List<String> styles;
            if (listBlock != null && (styles = listBlock.getStyles()) != null && styles.contains("upcoming")) {
                final ProductBlockAdapter blockAdapter = controller.blockAdapter;
                if (blockAdapter != null) {
                    // The count is read before addAll so the insert notification starts at the old
                    // end; with 10 items held and 4 appended, positions 10 to 13 are reported.
                    final int itemCount = blockAdapter.getItemCount();
                    blockAdapter.block.getProducts().addAll(products);
                    blockAdapter.notifyItemRangeInserted(itemCount, products.size());
                }
            } else {
                final ProductListAdapter adapter = controller.adapter;
                if (adapter != null) {
                    final List<VPProduct> adapterProducts = adapter.products;
                    // Same ordering as the upcoming branch: the old size is the first inserted
                    // position.
                    final int itemCount = adapterProducts.size();
                    adapterProducts.addAll(products);
                    adapter.notifyItemRangeInserted(itemCount, products.size());
                }
            }
        } else {
            size = 0;
        }
        AppLog.debugTagged(ProductBlockTags.TAG, "adding " + size + " products");
        final VPBlock listBlock = controller.page.getListBlock();
        if (listBlock != null) {
            // Written even when nextPage is null, so the previous page's link is always replaced
            // by this page's.
            listBlock.setNextPage(nextPage);
        }
        // Cleared on every path, before any retry below is started.
        controller.paginating = false;
        // A retry needs an empty page, a non-empty next link and position below 5; each retry
        // increments position, so from 0 at most five retries run in a row.
        if (size == 0 && nextPage != null && nextPage.length() > 0 && controller.position < 5) {
            AppLog.infoTagged(ProductBlockTags.TAG, "no products fetched but new nextLink found. RePaginating, count: " + controller.position);
            ++controller.position;
            controller.loadNextPage();
        }
        else {
            // The spinner is hidden only when no retry was started, so it stays visible while a
            // retry loads.
            controller.binding.rowLoadingSpinner.setVisibility(View.GONE);
        }
    }
}
