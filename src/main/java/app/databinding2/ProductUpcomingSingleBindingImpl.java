/*
 * Binds a single upcoming-product item: setProduct stores a product and requests a rebind.
 * executeBindings derives the title, synopsis, upcoming text and upcoming visibility, then writes
 * them into two text views and three nested bindings. The four nested bindings take local fields 0
 * to 3, and a field-0 change from one of them sets bit 0x1, 0x2, 0x4 or 0x8. A new product sets
 * 0x10 and invalidateAll sets 0x20. invalidateAll, hasPendingBindings and setLifecycleOwner all
 * reach every child, so the children invalidate, report pending work and use this binding's
 * lifecycle owner.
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

public final class ProductUpcomingSingleBindingImpl extends MosaicGridLiteSingleItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Sized for 14 binding slots, and the indices used below run up to 13.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The view at slot 1 holds three includes, whose bindings take slots 8, 9 and 10 in the
        // order of the names.
        sIncludes.setIncludes(1, 
                new String[] {"layout_product_upcoming_holder", "product_metadata_flex_info", "promo_action_layout"},
                new int[] {8, 9, 10},
                new int[] {LayoutIds.layout_product_upcoming_holder, LayoutIds.product_metadata_flex_info, LayoutIds.promo_action_layout});
        // The view at slot 2 holds the volume_image include, whose binding uses slot 7.
        sIncludes.setIncludes(2, 
                new String[] {"volume_image"},
                new int[] {7},
                new int[] {LayoutIds.volume_image});
        // These three view ids map to slots 11 to 13 for lookup by position.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.single_item_imageview, 11);
        sViewsWithIds.put(ViewIds.view_bottom_gradient, 12);
        sViewsWithIds.put(ViewIds.watched_progress_complete, 13);
    }

    public ProductUpcomingSingleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull TextView description, @Nullable ProductButtonsBinding includeUpcomingHolder, @Nullable UpcomingEventBinding includePromoActionLayout, @Nullable ImdbRatingBinding metadata, @NonNull ShapeableImageView singleItemImageview, @NonNull ConstraintLayout singleItemLayout, @NonNull ConstraintLayout thumbnailLayout, @NonNull TextView title, @NonNull ImageView viewBottomGradient, @Nullable CheckBoxBinding volumeButtonLayout, @NonNull ImageView watchedProgressComplete) {
        super(bindingComponent, root, description, includeUpcomingHolder, includePromoActionLayout, metadata, singleItemImageview, singleItemLayout, thumbnailLayout, title, viewBottomGradient, volumeButtonLayout, watchedProgressComplete);
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id tells which of the four children changed. Any other id returns false.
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
     * Only fieldId 0 marks the child dirty and asks for a rebind. Other fieldIds return false.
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
                // This assigns rather than ORs, so earlier bits are dropped. 0x20 & 0x30 is
                // nonzero, so the next pass rederives every value anyway.
                dirtyFlags = 0x20L;
        }
        // The children are invalidated as well, so their views refresh along with this one's.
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
        // Child checks run only after this binding's own flags, and the first child that has
        // pending work returns true.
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
        // The same owner is passed to all four children.
        volumeButtonLayout.setLifecycleOwner(lifecycleOwner);
        includeUpcomingHolder.setLifecycleOwner(lifecycleOwner);
        metadata.setLifecycleOwner(lifecycleOwner);
        includePromoActionLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 69 is handled. Other ids return false to signal the variable is not
        // part of this binding.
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
        // Property 69 is announced to this binding's listeners before the rebind is requested.
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking a snapshot and clearing under the lock means bits set during this pass survive
        // for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.bratebex.android.vc2.model.VPProduct product = this.product;
        java.lang.String productTitle = null;
        boolean productHasUpcomingInfo = false;
        java.lang.String productSynopsisDescription = null;
        java.lang.String productUpcomingInfo = null;

        // For example, after setProduct the flags are 0x10, and 0x10 & 0x30 = 0x10, so the values
        // are derived. After only a child change such as 0x8, 0x8 & 0x30 = 0, so the defaults
        // stay, the writes below are skipped and only the children run.
        if ((dirtyFlags & 0x30L) != 0) {
                // read product.upcomingInfo
                productUpcomingInfo = com.bratebex.android.vc2.model.ProductExtensionsKt.getUpcomingInfo(product);
                // read product.hasUpcomingInfo
                productHasUpcomingInfo = com.bratebex.android.vc2.model.ProductExtensionsKt.getHasUpcomingInfo(product);
                // read product.synopsis
                productSynopsisDescription = com.bratebex.android.vc2.model.ProductExtensionsKt.getSynopsis(product);
                // Only the title read is null-guarded. The extension reads above are called with
                // product as it stands.
                if (product != null) {
                    // read product.title
                    productTitle = product.getTitle();
                }
        }
        // This uses the same mask as the derivation, so views are written only with values that
        // were just computed.
        if ((dirtyFlags & 0x30L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, productSynopsisDescription);
            // The children receive the product itself rather than derived strings, and each
            // derives its own views.
            this.includePromoActionLayout.setProduct(product);
            this.includeUpcomingHolder.setUpcomingText(productUpcomingInfo);
            // The boolean goes to the child unchanged, and the child decides how it maps to
            // visibility.
            this.includeUpcomingHolder.setUpcomingVisibility(productHasUpcomingInfo);
            this.metadata.setProduct(product);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, productTitle);
        }
        // Each child's pending bindings are run in this same pass, after this binding's own views.
        androidx.databinding.ViewDataBinding.executeBindingsOn(volumeButtonLayout);
        androidx.databinding.ViewDataBinding.executeBindingsOn(includeUpcomingHolder);
        androidx.databinding.ViewDataBinding.executeBindingsOn(metadata);
        androidx.databinding.ViewDataBinding.executeBindingsOn(includePromoActionLayout);
    }
    // dirty flag
    public long dirtyFlags;
}
