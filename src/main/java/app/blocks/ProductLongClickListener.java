/*
 * Opens a product preview on long press unless the product's block style is watching-starred or
 * the adapter does not allow clicks. The long press is tracked before the preview callback runs.
 */
package app.blocks;

import android.view.View;

import app.tracking2.TrackingEvents;

import com.bratebex.android.vc2.model.VPProduct;
import com.bratebex.android.vc2.model.block.VPListBlock;

import java.util.Objects;

public final class ProductLongClickListener implements View.OnLongClickListener {
    public final BaseProductBlockAdapter adapter;
    public final VPProduct product;

    public ProductLongClickListener(BaseProductBlockAdapter baseProductBlockAdapter,
                                    VPProduct product) {
        this.adapter = baseProductBlockAdapter;
        this.product = product;
    }

    @Override
    public boolean onLongClick(View view) {
        VPProduct vpProduct = this.product;
        BaseProductBlockAdapter baseProductBlockAdapter = this.adapter;
        Objects.requireNonNull(baseProductBlockAdapter);
        // Objects.equals keeps a null block style from throwing and treats it as not
        // watching-starred, so such products still preview.
        boolean enableDst = !Objects.equals(vpProduct.getBlockStyle(), "watching-starred")
                && baseProductBlockAdapter.isClickAllowed();
        boolean handled;
        if (enableDst) {
            handled = true;
            VPListBlock block = baseProductBlockAdapter.block;
            TrackingEvents.trackLongPressFrame(vpProduct, block);
            baseProductBlockAdapter.listClickCallback.onProductPreview(vpProduct, block);
        } else {
            handled = false;
        }
        // Returning false marks the long press as not consumed, so the view treats it as
        // unhandled.
        return handled;
    }
}
