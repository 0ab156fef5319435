/*
 * Binds a single upcoming-product item: setProduct stores a product and requests a rebind.
 * executeBindings then derives the title, synopsis, upcoming text and upcoming visibility from it,
 * writing them into two text views and three of the four nested bindings. The four nested bindings
 * use local fields 0 to 3, and a field-0 change from one of them sets its own bit (0x1, 0x2, 0x4,
 * 0x8). Bit 0x10 marks a new product and 0x20 a full invalidation. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each cover all four children, so the children refresh,
 * report pending work and share this binding's lifecycle owner.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ProductUpcomingListBindingImpl extends MosaicGridLiteSingleItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Sized for 13 binding slots, and the indices used below run up to 12.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The view at slot 0 holds three includes, whose bindings take slots 7, 8 and 9 in the
        // same order as the names.
        sIncludes.setIncludes(0, 
                new String[] {"layout_product_upcoming_holder", "product_metadata_flex_info", "promo_action_layout"},
                new int[] {7, 8, 9},
                new int[] {LayoutIds.layout_product_upcoming_holder, LayoutIds.product_metadata_flex_info, LayoutIds.promo_action_layout});
        // The view at slot 1 holds the volume_image include, whose binding sits at slot 6.
        sIncludes.setIncludes(1, 
                new String[] {"volume_image"},
                new int[] {6},
                new int[] {LayoutIds.volume_image});
        // These three view ids map to slots 10 to 12 so the views can be found by position.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.single_item_imageview, 10);
        sViewsWithIds.put(ViewIds.view_bottom_gradient, 11);
        sViewsWithIds.put(ViewIds.watched_progress_complete, 12);
    }

    public ProductUpcomingListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull TextView description, @Nullable ProductButtonsBinding includeUpcomingHolder, @Nullable UpcomingEventBinding includePromoActionLayout, @Nullable ImdbRatingBinding metadata, @NonNull ShapeableImageView singleItemImageview, @NonNull ConstraintLayout singleItemLayout, @NonNull ConstraintLayout thumbnailLayout, @NonNull TextView title, @NonNull ImageView viewBottomGradient, @Nullable CheckBoxBinding volumeButtonLayout, @NonNull ImageView watchedProgressComplete) {
        super(bindingComponent, root, description, includeUpcomingHolder, includePromoActionLayout, metadata, singleItemImageview, singleItemLayout, thumbnailLayout, title, viewBottomGradient, volumeButtonLayout, watchedProgressComplete);
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId identifies which child sent the change. Ids outside 0 to 3 report nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeVolumeButtonLayout((CheckBoxBinding) object, fieldId);
            case 1 :
                return onChangeIncludeUpcomingHolder((ProductButtonsBinding) object, fieldId);
            case 2 :
                return onChangeMetadata((ImdbRatingBinding) object, fieldId);
            case 3 :
                return onChangeIncludePromoActionLayout((UpcomingEventBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 from the child sets the bit and returns true. Any other fieldId returns
     * false, so no rebind follows from it.
     */
    private boolean onChangeVolumeButtonLayout(CheckBoxBinding VolumeButtonLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }
    private boolean onChangeIncludeUpcomingHolder(ProductButtonsBinding includeUpcomingHolder, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }
    private boolean onChangeMetadata(ImdbRatingBinding Metadata, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }
    private boolean onChangeIncludePromoActionLayout(UpcomingEventBinding IncludePromoActionLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns 0x20 instead of ORing, which drops older bits. 0x20 & 0x30 = 0x20,
                // so executeBindings still recomputes every derived value.
                dirtyFlags = 0x20L;
        }
        // Each child is invalidated too, so nested views rebind on the next pass along with this
        // binding's views.
        volumeButtonLayout.invalidateAll();
        includeUpcomingHolder.invalidateAll();
        metadata.invalidateAll();
        includePromoActionLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked only after this binding's own flags, and the first child with
        // pending work ends the search with true.
        if (volumeButtonLayout.hasPendingBindings()) {
            return true;
        }
        if (includeUpcomingHolder.hasPendingBindings()) {
            return true;
        }
        if (metadata.hasPendingBindings()) {
            return true;
        }
        if (includePromoActionLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each child gets the same owner, so any lifecycle-aware observation in the children
        // follows this binding's owner.
        volumeButtonLayout.setLifecycleOwner(lifecycleOwner);
        includeUpcomingHolder.setLifecycleOwner(lifecycleOwner);
        metadata.setLifecycleOwner(lifecycleOwner);
        includePromoActionLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 69 is the only one accepted. Any other id returns false so the caller can
        // try elsewhere.
        if (69 == variableId) {
            setProduct((com.bratebex.android.vc2.model.VPProduct) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProduct(@Nullable com.bratebex.android.vc2.model.VPProduct product) {
        this.product = product;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        // Listeners on this binding hear about property 69 before the rebind is requested.
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock lets changes that arrive mid-pass set new bits for
        // the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.bratebex.android.vc2.model.VPProduct product = this.product;
        java.lang.String productTitle = null;
        boolean productHasUpcomingInfo = false;
        java.lang.String productSynopsisDescription = null;
        java.lang.String productUpcomingInfo = null;

        // The mask 0x30 covers a new product (0x10) and invalidateAll (0x20). For example, flags
        // 0x10 give 0x10 & 0x30 = 0x10, so every value is recomputed. Flags of only 0x2 give 0x2 &
        // 0x30 = 0, so the values keep their defaults, the writes are skipped and only the
        // children run.
        if ((dirtyFlags & 0x30L) != 0) {
                // read product.upcomingInfo
                productUpcomingInfo = com.bratebex.android.vc2.model.ProductExtensionsKt.getUpcomingInfo(product);
                // read product.hasUpcomingInfo
                productHasUpcomingInfo = com.bratebex.android.vc2.model.ProductExtensionsKt.getHasUpcomingInfo(product);
                // read product.synopsis
                productSynopsisDescription = com.bratebex.android.vc2.model.ProductExtensionsKt.getSynopsis(product);
                // Only the title read is behind a null check. The three extension reads above are
                // called with product whether or not it is null.
                if (product != null) {
                    // read product.title
                    productTitle = product.getTitle();
                }
        }
        // This uses the same mask as the reads, so views are written only in a pass where the
        // values were just derived.
        if ((dirtyFlags & 0x30L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, productSynopsisDescription);
            // The children receive the product itself, and each computes its own views from it.
            this.includePromoActionLayout.setProduct(product);
            this.includeUpcomingHolder.setUpcomingText(productUpcomingInfo);
            // The boolean is passed to the child unchanged, and how it becomes a view visibility
            // is decided by that child.
            this.includeUpcomingHolder.setUpcomingVisibility(productHasUpcomingInfo);
            this.metadata.setProduct(product);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, productTitle);
        }
        // After this binding's own views, each child's pending bindings run in this same pass, in
        // a fixed order.
        androidx.databinding.ViewDataBinding.executeBindingsOn(volumeButtonLayout);
        androidx.databinding.ViewDataBinding.executeBindingsOn(includeUpcomingHolder);
        androidx.databinding.ViewDataBinding.executeBindingsOn(metadata);
        androidx.databinding.ViewDataBinding.executeBindingsOn(includePromoActionLayout);
    }
    // dirty flag
    public long dirtyFlags;
}
