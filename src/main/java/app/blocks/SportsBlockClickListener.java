/*
 * Reports a tap on a sports block product to the product page listener as a tracked transition. It
 * uses the tracking handler supplied at construction instead of building one per click.
 */
package app.blocks;

import android.view.View;

import com.bratebex.android.tracking.facade.SportsBlockTrackingHandler;
import com.bratebex.android.vc2.model.VPProduct;

import product.ui.ProductPageListener;

public final class SportsBlockClickListener implements View.OnClickListener {

    public final ProductPageListener presenter;

    public final VPProduct product;

    public final SportsBlockTrackingHandler trackingHandler;

    public SportsBlockClickListener(ProductPageListener presenter, VPProduct product, SportsBlockTrackingHandler trackingHandler) {
        this.presenter = presenter;
        this.product = product;
        this.trackingHandler = trackingHandler;
    }

    @Override
    public void onClick(View v) {
        // Uses the same call shape as the sport live player listener: two leading nulls and a
        // false flag.
        presenter.onProductTransitionTracked(null, null, product, trackingHandler, false);
    }
}
