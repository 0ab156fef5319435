/*
 * Handles a tap on a product's watchlist star button in the sport right promo adapter. It logs an
 * add-star or delete-star event, asks the list click callback to act on the product, then redraws
 * the reminder button. Tracking is sent before the callback, so the logged event reflects the
 * state the user saw when tapping.
 */
package app.blocks;

import android.view.View;

import app.tracking2.TrackingMapper;
import app.tracking2.TrackingContentKt;
import app.executor.TrackingFacade;

import com.google.android.material.button.MaterialButton;
import com.bratebex.android.vc2.model.VPProduct;
import com.bratebex.android.vc2.model.block.VPListBlock;
import com.bratebex.tracking.dto.VPTrackingBlockDto;
import com.bratebex.tracking.dto.VPTrackingContentDto;

public final class ProductWatchlistButtonClickListener implements View.OnClickListener {

    public final VPProduct product;

    public final VPListBlock block;

    public final SportRightPromoAdapter owner;

    public final MaterialButton button;

    public ProductWatchlistButtonClickListener(VPProduct product, VPListBlock block, SportRightPromoAdapter sportRightPromoAdapter, MaterialButton materialButton) {
        this.product = product;
        this.block = block;
        this.owner = sportRightPromoAdapter;
        this.button = materialButton;
    }

    @Override
    public void onClick(View view) {
        VPTrackingContentDto.Creative.CreativeSize creativeSize = VPTrackingContentDto.Creative.CreativeSize.X_LARGE;
        VPTrackingContentDto.Creative.CreativePresentation creativePresentation = VPTrackingContentDto.Creative.CreativePresentation.LANDSCAPE;
        VPProduct product = this.product;
        // The tracking content always describes an extra-large landscape creative. If the product
        // cannot be mapped, the mapper falls back to a default DTO.
        VPTrackingContentDto buildContentDtoOrDefault = TrackingMapper.buildContentDtoOrDefault(product, TrackingContentKt.productCreativeContent(product, creativeSize, creativePresentation));
        // Passes null instead of a creative-type list, unlike the sound button listener, which
        // passes FEATURE_BOX.
        VPTrackingBlockDto buildBlockDtoByType = TrackingMapper.buildBlockDtoByType(this.block, null);
        // The starred flag is read before the callback runs, so a starred product logs a delete
        // and an unstarred one logs an add.
        if (product.getProductUserData().isStarred()) {
            TrackingFacade.INSTANCE.trackDeleteStarClick(buildBlockDtoByType, buildContentDtoOrDefault);
        } else {
            TrackingFacade.INSTANCE.trackAddStarClick(buildBlockDtoByType, buildContentDtoOrDefault);
        }
        SportRightPromoAdapter sportRightPromoAdapter = this.owner;
        sportRightPromoAdapter.listClickCallback.onProductWatchLive(product);
        // Runs after the callback, so the button reflects whatever state the product has once the
        // callback returns.
        sportRightPromoAdapter.updateReminderButton(this.button, product);
    }
}
