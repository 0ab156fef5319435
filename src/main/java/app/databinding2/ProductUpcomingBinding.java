/*
 * Binds a large product row whose image triggers a product action and whose included holder shows
 * upcoming-event text. Each setter stores a value, sets a dirty bit and requests a rebind.
 * executeBindings then reads and clears the bits under the lock, updates only the views those bits
 * affect, and finally runs the included binding. Clicks go through a ClickHandler back to onClick,
 * which reads the current fields at click time.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.imageview.ShapeableImageView;
import com.bratebex.android.vc2.model.ProductExtensionsKt;
import com.bratebex.android.vc2.model.VPProduct;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import callback.ClickHandler;
import product.ui.ProductPageListener;
import app.executor.TrackingPayload;

public final class ProductUpcomingBinding extends BigRowBinding implements ClickHandler.ClickCallback {
    @Nullable
    public static final IncludedLayouts INCLUDES;
    
    @Nullable
    public static final SparseIntArray VIEW_IDS;
    /**
     * Binding of the included upcoming-event layout, mapped into slot 1. Its pending state,
     * invalidation and lifecycle owner all follow this binding.
     */
    @Nullable
    public final UpcomingEventBinding upcomingHolder;
    
    @Nullable
    public final ClickHandler clickListener;
    
    /**
     * Dirty bits: 0x1 is product rights, 0x2 is product, 0x4 is the action listener and 0x8 is
     * full invalidation.
     */
    public long dirtyFlags2;
    
    public ProductUpcomingBinding(@NonNull View view, @Nullable DataBindingComponent component) {
        // Maps three slots: 0 is the root, 1 is the included holder layout, and 2 is the big row
        // image placed through VIEW_IDS.
        this(view, component, ViewDataBinding.mapBindings(component, view, 3, INCLUDES, VIEW_IDS));
    }

    // The views are mapped once and then handed to the superclass constructor.
    private ProductUpcomingBinding(View view, DataBindingComponent component, Object[] bindings) {
        super(component, view, ((ShapeableImageView) bindings[2])
                , ((ConstraintLayout) bindings[0])
                );
        // Starts fully dirty; invalidateAll below then narrows the value to 0x8.
        this.dirtyFlags2 = -1L;
        this.bigRowImage.setTag(null);
        this.upcomingHolder = ((UpcomingEventBinding)bindings[1]);
        // Registers the included binding as contained, so it is treated as part of this binding.
        setContainedBinding(this.upcomingHolder);
        setRootTag(view);
        this.clickListener = new ClickHandler(this, 1);
        // Must run after upcomingHolder is assigned, because invalidateAll calls into it.
        invalidateAll();
    }
    
    
    @Override
    public final void onClick(int sourceId) {
        // The values are read when the click happens, which is why changing the rights or the
        // listener needs no view update. Product and rights may be null and are passed on as they
        // are.
        final TrackingPayload productRights = this.mProductRights;
        final VPProduct product = this.mProduct;
        final ProductPageListener actionProduct = this.mActionProduct;
        if (actionProduct != null) {
            actionProduct.onProductTracked(product, productRights);
        }
    }
    
    @Override
    public final void setActionProduct(@Nullable ProductPageListener click) {
        this.mActionProduct = click;
        synchronized(this) {
            this.dirtyFlags2 |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    
    @Override
    public final void setProduct(@Nullable VPProduct product) {
        this.mProduct = product;
        synchronized(this) {
            this.dirtyFlags2 |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    
    @Override
    public final void setProductRights(@Nullable TrackingPayload trackingClick) {
        this.mProductRights = trackingClick;
        synchronized(this) {
            this.dirtyFlags2 |= 0x1L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        final boolean hasUpcomingInfo;
        final VPProduct product;
        final String upcomingInfo;
        long dirtyFlags2;
        synchronized(this) {
            dirtyFlags2 = this.dirtyFlags2;
            this.dirtyFlags2 = 0L;
        }
        product = this.mProduct;
        // 10 is 0x2|0x8, so text and visibility are recomputed only when the product changed or on
        // full invalidation. Example: setProduct after the first bind leaves the flags at 0x2, so
        // 2 & 10 is nonzero here, while 2 & 8 is zero and the listener is not set again.
        if (((dirtyFlags2 & 10) != 0)) {
            upcomingInfo = ProductExtensionsKt.getUpcomingInfo(product);
            hasUpcomingInfo = ProductExtensionsKt.getHasUpcomingInfo(product);
        }
        else {
            upcomingInfo = null;
            hasUpcomingInfo = false;
        }
        // The click listener depends on no variable, so it is attached only on full invalidation.
        if (((dirtyFlags2 & 8) != 0)) {
            this.bigRowImage.setOnClickListener(this.clickListener);
        }
        if (((dirtyFlags2 & 10) != 0)) {
            this.upcomingHolder.setUpcomingText(upcomingInfo);
            this.upcomingHolder.setUpcomingVisibility(hasUpcomingInfo);
        }
        // Runs any pending bindings of the included holder, including the text and visibility set
        // just above.
        ViewDataBinding.executeBindingsOn(upcomingHolder);
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags2 != 0L) {
                return true;
            }
        }
        // The binding also counts as pending when only the included holder has unbound changes.
        if (upcomingHolder.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags2 = 0x8L;
        }
        upcomingHolder.invalidateAll();
        super.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        upcomingHolder.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    public final boolean setVariable(int variableId, @Nullable Object object) {
        boolean varSet = true;
        // These ids match the notifyPropertyChanged calls in the setters; any other id returns
        // false.
        if (104 == variableId) {
            setProductRights((TrackingPayload) object);
        }
        else if (69 == variableId) {
            setProduct((VPProduct) object);
        }
        else if (8 == variableId) {
            setActionProduct((ProductPageListener) object);
        }
        else {
            varSet = false;
        }
        return varSet;
    }
    
    static {
        INCLUDES = new IncludedLayouts(3);
        INCLUDES.setIncludes(0, new String[] {"layout_product_upcoming_holder"}, new int[] {1}, new int[] {LayoutIds.layout_product_upcoming_holder});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(ViewIds.big_row_image, 2);
    }
    
}
