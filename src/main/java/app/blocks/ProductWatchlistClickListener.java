/*
 * Handles a tap on a product's star button in a product view holder. It logs an add-star or
 * delete-star event, asks the holder's click callback to act on the product, then redraws the
 * star. Tracking comes first, so the logged event reflects the state shown at tap time.
 */
package app.blocks;

import android.view.View;

import app.image.loader.BindingAdapters;
import app.tracking2.TrackingMapper;
import app.tracking2.TrackingContentKt;
import app.executor.TrackingFacade;

import com.google.android.material.button.MaterialButton;
import com.bratebex.android.vc2.model.VPProduct;
import com.bratebex.android.vc2.model.block.VPListBlock;
import com.bratebex.tracking.dto.VPTrackingBlockDto;
import com.bratebex.tracking.dto.VPTrackingContentDto;

public final class ProductWatchlistClickListener implements View.OnClickListener {

    public final VPProduct product;

    public final VPListBlock block;

    public final BaseProductViewHolder owner;

    public final MaterialButton button;

    public ProductWatchlistClickListener(MaterialButton materialButton, VPProduct product, VPListBlock block, BaseProductViewHolder listBlockRecyclerViewProductBlockAdapter) {
        this.product = product;
        this.block = block;
        this.owner = listBlockRecyclerViewProductBlockAdapter;
        this.button = materialButton;
    }

    @Override
    public void onClick(View view) {
        VPTrackingContentDto.Creative.CreativeSize creativeSize = VPTrackingContentDto.Creative.CreativeSize.X_LARGE;
        VPTrackingContentDto.Creative.CreativePresentation creativePresentation = VPTrackingContentDto.Creative.CreativePresentation.LANDSCAPE;
        VPProduct product = this.product;
        // The tracking content always describes an extra-large landscape creative. If the product
        // cannot be mapped, a default DTO is used.
        VPTrackingContentDto buildContentDtoOrDefault = TrackingMapper.buildContentDtoOrDefault(product, TrackingContentKt.productCreativeContent(product, creativeSize, creativePresentation));
        // Passes null instead of a creative-type list, unlike the sound button listener, which
        // passes FEATURE_BOX.
        VPTrackingBlockDto buildBlockDtoByType = TrackingMapper.buildBlockDtoByType(this.block, null);
        // The starred flag is read before the callback, so a starred product logs a delete and an
        // unstarred one logs an add.
        if (product.getProductUserData().isStarred()) {
            TrackingFacade.INSTANCE.trackDeleteStarClick(buildBlockDtoByType, buildContentDtoOrDefault);
        } else {
            TrackingFacade.INSTANCE.trackAddStarClick(buildBlockDtoByType, buildContentDtoOrDefault);
        }
        this.owner.getClickCallback().onProductWatchLive(product);
        // The starred flag is read again after the callback, so the button shows any state the
        // callback set on this product object.
        BindingAdapters.updateStarButton(this.button, product.getProductUserData().isStarred());
    }
}
