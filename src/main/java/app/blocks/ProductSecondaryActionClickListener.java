package app.blocks;

import android.view.View;

import com.bratebex.android.vc2.model.VPProduct;

/**
 * Same behaviour as the primary action listener: select with a null second argument, then track.
 */
public final class ProductSecondaryActionClickListener implements View.OnClickListener {
    public final SportsRightAdapter owner;
    public final VPProduct product;

    // Constructor to initialize the listener with the owner and product.
    public ProductSecondaryActionClickListener(SportsRightAdapter sportsRightAdapter, VPProduct product) {
        this.owner = sportsRightAdapter;
        this.product = product;
    }

    // Override the onClick method to handle the click event.
    @Override
    public void onClick(View view) {
        // Call the onProductSelected method on listClickCallback.
        owner.listClickCallback.onProductSelected(product, null);

        // Call the trackProductClick method from the owner object.
        owner.trackProductClick(product);
    }
}
