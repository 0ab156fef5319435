package app.blocks;

import android.view.View;

import com.bratebex.android.vc2.model.VPProduct;

/**
 * Click listener that selects a product and then tracks the click.
 */
public final class ProductPrimaryActionClickListener implements View.OnClickListener {
    /**
     * The owner supplies both the selection callback and click tracking; selection runs first, so
     * if it throws no click is tracked.
     */
    public final SportsRightAdapter owner;
    public final VPProduct product;

    /**
     * Constructor for ProductPrimaryActionClickListener.
     *
     * @param sportsRightAdapter The adapter owning the clicked item.
     * @param product The product that was clicked.
     */
    public ProductPrimaryActionClickListener(SportsRightAdapter sportsRightAdapter, VPProduct product) {
        this.owner = sportsRightAdapter;
        this.product = product;
    }

    /**
     * Handle the click event.
     *
     * @param view The view that was clicked.
     */
    @Override
    public void onClick(View view) {
        // Notify the product page listener of the product selection.
        owner.listClickCallback.onProductSelected(product, null);

        // Track the click event for the product.
        owner.trackProductClick(product);
    }
}
