/*
 * Binds products of a list block into landscape cards that show a title, event-time details, a
 * thumbnail and a price badge. onCreateViewHolder inflates the card and looks up its four child
 * views, failing fast if any is absent. onBindViewHolder then fills those views from the product
 * at the position, using blank text and the theme placeholder image for placeholder products.
 * Product lookup, click wiring and the inflater come from BaseProductBlockAdapter.
 */
package app.blocks;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.carousel.FeatureBoxListHost;
import app.image.ImageLoader;
import app.injection.ProductTextKt;
import app.productpage.BlockTypeMapper;
import app.resources.AttrResources;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.ui.bindings.PriceBadgeBinder;

import com.google.android.material.imageview.ShapeableImageView;
import com.bratebex.android.vc2.model.VPProduct;
import com.bratebex.android.vc2.model.block.VPListBlock;

import product.ui.ProductPageListener;

public final class LandscapeMetadataAdapter extends BaseProductBlockAdapter {
    @Override
    public int getItemViewType(int position) {
        // Every position reports the same view type, so all items share one holder layout and any
        // holder can be recycled for any position.
        return BlockTypeMapper.BlockType.TYPE_LANDSCAPE_METADATA.ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MetadataViewHolder metadataViewHolder = (MetadataViewHolder) viewHolder;
        Context context = metadataViewHolder.itemView.getContext();
        int placeholderAttr = AttrResources.imagePlaceholder;
        // The drawable is resolved from a theme attribute through the item's context. It serves as
        // the whole image for placeholder products and as the loading fallback for real ones.
        int resolvePlaceholderResId = resolvePlaceholderResId(placeholderAttr, context);
        VPProduct product = getProduct(position);
        if (product.isPlaceholder()) {
            // Each field is cleared because a recycled holder may still show text or an image from
            // an earlier product.
            metadataViewHolder.titleView.setText("");
            metadataViewHolder.thumbView.setContentDescription(null);
            metadataViewHolder.detailsView.setText("");
            ImageLoader.getInstance();
            ImageLoader.setDrawableResource(metadataViewHolder.thumbView, resolvePlaceholderResId);
            // Removes listeners that an earlier binding installed, so a placeholder does not react
            // to taps.
            BaseProductBlockAdapter.clearClickListeners(metadataViewHolder.itemView);
        } else {
            metadataViewHolder.titleView.setText(product.getTitle());
            metadataViewHolder.thumbView.setContentDescription(product.getTitle());
            ImageLoader.getInstance().loadUrlWithPlaceholder(metadataViewHolder.thumbView, product.getImageModel().getLandscapeUrl(), resolvePlaceholderResId);
            metadataViewHolder.detailsView.setText(ProductTextKt.getEventTimeText(product));
            // Click listeners are attached only for real products, matching the clearing done in
            // the placeholder branch.
            setProductClickListeners(metadataViewHolder.itemView, product);
        }
        // Runs in both branches, so placeholders go through the same badge logic as real products.
        PriceBadgeBinder.bindPriceBadge(metadataViewHolder.priceBadgeView, product);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View root = this.inflater.inflate(LayoutIds.section_block_with_metadata_item, viewGroup, false);
        // Holds the id of the view being looked up, for the error message
        int id = ViewIds.section_block_metadata_item_price_badge;
        TextView priceBadgeView = (TextView) ViewBindings.findChildViewById(root, id);
        // The lookups are nested so the first null ends the chain with id still naming that view;
        // the order is badge, details, thumbnail, title.
        if (priceBadgeView != null) {
            id = ViewIds.section_block_with_metadata_item_details_tv;
            TextView detailsView = (TextView) ViewBindings.findChildViewById(root, id);
            if (detailsView != null) {
                // The root is cast to FrameLayout, so the layout's top-level element must be a
                // FrameLayout or this throws ClassCastException.
                FrameLayout frameLayout = (FrameLayout) root;
                id = ViewIds.section_block_with_metadata_item_thumb_iv;
                ShapeableImageView thumbView = (ShapeableImageView) ViewBindings.findChildViewById(root, id);
                if (thumbView != null) {
                    id = ViewIds.section_block_with_metadata_item_title_tv;
                    TextView titleView = (TextView) ViewBindings.findChildViewById(root, id);
                    if (titleView != null) {
                        // The holder is built on the root and its four fields are filled right
                        // after, before it is returned to the RecyclerView.
                        MetadataViewHolder metadataViewHolder = new MetadataViewHolder(frameLayout);
                        metadataViewHolder.titleView = titleView;
                        metadataViewHolder.detailsView = detailsView;
                        metadataViewHolder.thumbView = thumbView;
                        metadataViewHolder.priceBadgeView = priceBadgeView;
                        return metadataViewHolder;
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries the resource name of the
        // missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    public LandscapeMetadataAdapter(Context context, ProductPageListener productPageListener, VPListBlock block, FeatureBoxListHost featureBoxListHost) {
        super(context, productPageListener, block, featureBoxListHost);
    }

    /**
     * Caches the four child views so binding does not search the view tree again. The fields stay
     * null until onCreateViewHolder fills them.
     */
    public static final class MetadataViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView detailsView;
        public ShapeableImageView thumbView;
        public TextView priceBadgeView;

        public MetadataViewHolder(View view) {
            super(view);
        }
    }
}
