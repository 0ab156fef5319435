/*
 * Routes a click on a product. A sport product whose guide end time is still ahead, which the user
 * can access and which is live or on air, goes to the tracked transition handler. Every other
 * product goes to onProductSelected.
 */
package app.episodes.block;

import android.view.View;

import com.bratebex.android.vc2.model.ProductExtensionsKt;
import com.bratebex.android.vc2.model.VPProduct;
import com.bratebex.networkV2.api.dto.page.sport.product.VPSportProduct;

import org.joda.time.base.AbstractInstant;

import product.ui.ProductPageListener;

/**
 * An on click listener for products that will hande the on click of the product.
 */

public final class ProductClickListener implements View.OnClickListener {
    public final VPProduct product;
    public final ProductPageListener clickHandler;

    public ProductClickListener(VPProduct product, ProductPageListener clickHandler) {
        this.product = product;
        this.clickHandler = clickHandler;
    }

    @Override
    public final void onClick(final View v) {
        if (ProductExtensionsKt.isTypeSport(product)) {
            final AbstractInstant epgEnd = product.getEpgEnd();
            // A missing end time counts as not in the future, so such sport products are opened
            // through onProductSelected.
            final boolean isInFuture = epgEnd != null && epgEnd.isAfterNow();
            final VPSportProduct sportProduct = product.createSportProduct();
            if (isInFuture && product.getProductUserData().hasAccess() &&
                (sportProduct.isLive() || sportProduct.isOnAir())) {
                clickHandler.onProductTransitionTracked(null, null, product, null, false);
            } else {
                clickHandler.onProductSelected(product, null);
            }
        } else {
            clickHandler.onProductSelected(product, null);
        }
    }
}
