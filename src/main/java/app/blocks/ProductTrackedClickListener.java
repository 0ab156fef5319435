/*
 * Reports a tap on a product in the sport live player adapter to its list click callback as a
 * tracked transition.
 */
package app.blocks;

import android.view.View;

import com.bratebex.android.vc2.model.VPProduct;

// Click listener
public final class ProductTrackedClickListener implements View.OnClickListener {

    public final SportLivePlayerAdapter owner;

    public final VPProduct product;

    public ProductTrackedClickListener(SportLivePlayerAdapter sportLivePlayerAdapter, VPProduct product) {
        this.owner = sportLivePlayerAdapter;
        this.product = product;
    }

    @Override
    public void onClick(View view) {
        // A fresh tracking handler is made from the product on every click, and the two leading
        // nulls and the false flag are passed as they stand.
        this.owner.listClickCallback.onProductTransitionTracked(null, null, this.product, this.owner.createTrackingHandler(this.product), false);
    }
}
