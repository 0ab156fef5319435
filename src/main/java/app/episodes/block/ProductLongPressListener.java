/*
 * Handles a long press on a product in a list block: for movies it records a tracking event for
 * the interaction and asks the navigator to show a preview, and for other products it does
 * nothing.
 */
package app.episodes.block;

import android.view.View;

import com.bratebex.android.vc2.model.ProductExtensionsKt;
import com.bratebex.android.vc2.model.VPProduct;
import com.bratebex.android.vc2.model.block.VPListBlock;
import com.bratebex.tracking.dto.VPTrackingUiDto;

import app.executor.TrackingFacade;
import app.tracking2.TrackingEvents;

import product.ui.ProductPageListener;

/**
 * An on click listener for products that will hande the long click of the product.
 */

public final class ProductLongPressListener implements View.OnLongClickListener {
    public final VPProduct product;
    public final VPListBlock block;
    public final ProductPageListener navigator;

    public ProductLongPressListener(VPProduct product, VPListBlock block, ProductPageListener navigator) {
        this.product = product;
        this.block = block;
        this.navigator = navigator;
    }

    @Override
    public final boolean onLongClick(View v) {
        // Check if the selected product is a movie; only then is the long press handled.
        if (ProductExtensionsKt.isTypeMovie(product)) {
            // The event is tracked before navigation and describes an overlay opened from a frame
            // in the block by a long press.
            TrackingFacade.INSTANCE.trackUiInteractionSearchContentFrame(
                    TrackingEvents.createListBlockDto(block),
                    TrackingEvents.createListBlockContent(product, block),
                    new VPTrackingUiDto(VPTrackingUiDto.Element.FRAME.getValue(),
                            VPTrackingUiDto.Location.BLOCK, null, VPTrackingUiDto.Action.OPEN,
                            VPTrackingUiDto.Asset.OVERLAY,
                            VPTrackingUiDto.Interaction.LONG_PRESS, VPTrackingUiDto.Element.FRAME));

            navigator.onProductPreview(product, block);
            // Returning true marks the long press as handled; returning false leaves it unconsumed
            // for products that are not movies.
            return true;
        }
        return false;
    }
}
