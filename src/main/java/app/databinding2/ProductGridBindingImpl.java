/*
 * Data binding for a ranked grid card whose content lives in an included child binding held in
 * bottomGradient. Each of the seven setters stores its value in a superclass field, sets one bit
 * and requests a rebind; executeBindings forwards every dirty value to a setter on the child and
 * then runs the child's own pending bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also reach the child, so the two act as one binding. The product StateFlow is
 * registered as an observed field so its emissions mark the card dirty.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;

import com.bratebex.android.vc2.model.VPProduct;
import com.bratebex.tracking.dto.VPTrackingBlockDto;
import com.bratebex.tracking.dto.VPTrackingContentDto;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import kotlinx.coroutines.flow.StateFlow;
import product.ui.ProductPageListener;

public final class ProductGridBindingImpl extends ToplistRankedCardItemBinding {

    /**
     * Slot 1 includes the generic_grid_item_sortings layout, whose binding takes slot 2 of the
     * five-slot view array.
     */
    @Nullable
    public static final IncludedLayouts sIncludes = new IncludedLayouts(5);
    /**
     * Views found by id: bottom_gradient goes into slot 3 and topListIndexTextView into slot 4.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 1 child changed, 2 product, 4 showDetails, 8 trackingBlock, 16 trackingContent, 32
     * index, 64 showBadge, 128 clickHandler, 256 full refresh.
     */
    public long mDirtyFlags;

    static {
        sIncludes.setIncludes(1, new String[]{"generic_grid_item_sortings"}, new int[]{2}, new int[]{LayoutIds.generic_grid_item_sortings});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.bottom_gradient, 3);
        sViewsWithIds.put(ViewIds.topListIndexTextView, 4);
    }

    public ProductGridBindingImpl(DataBindingComponent dataBindingComponent, View view, View view2, GenericGridItemBinding genericGridItemBinding, ConstraintLayout constraintLayout, TextView textView) {
        // Passes the views straight to the superclass; this constructor does no view lookup and
        // sets no dirty bits.
        super(dataBindingComponent, view, view2, genericGridItemBinding, constraintLayout, textView);
    }

    @Override
    public final void setShowBadge(@Nullable Boolean showBadge) {
        this.showBadge = showBadge;
        synchronized (this) {
            // Bit 64 reaches the child through setIsWatched.
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public final void setShowDetails(@Nullable Boolean showDetails) {
        this.showDetails = showDetails;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public final void setClickHandler(@Nullable ProductPageListener productPageListener) {
        this.clickHandler = productPageListener;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public final void setTrackingContent(@Nullable VPTrackingContentDto.Creative.CreativePresentation creativePresentation) {
        this.trackingContent = creativePresentation;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes and clears the bits under one lock, so values set during this pass stay
            // pending for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Boolean showDetails = this.showDetails;
        VPTrackingBlockDto trackingBlock = this.trackingBlock;
        VPTrackingContentDto.Creative.CreativePresentation trackingContent = this.trackingContent;
        StateFlow<VPProduct> product = this.product;
        Integer index = this.index;
        Boolean showBadge = this.showBadge;
        ProductPageListener clickHandler = this.clickHandler;
        // Each mask pairs one variable's bit with 0x100, so a full refresh forwards every value.
        long showDetailsDirty = 0x104L & dirtyFlags;
        long trackingBlockDirty = 0x108L & dirtyFlags;
        long trackingContentDirty = 0x110L & dirtyFlags;
        long productDirty = 0x102L & dirtyFlags;
        if (productDirty != 0L && product != null) {
            VPProduct value = product.getValue();
        }
        long indexDirty = dirtyFlags & 0x120L;
        long showBadgeDirty = dirtyFlags & 0x140L;
        long clickHandlerDirty = dirtyFlags & 0x180L;
        // Forwarding map: product to setProductResource, index to setPosition, showDetails to
        // setIsPlayable, showBadge to setIsWatched and clickHandler to setPlaybackState; the
        // tracking values keep their names.
        if (productDirty != 0L) {
            this.bottomGradient.setProductResource(product);
        }
        if (indexDirty != 0L) {
            this.bottomGradient.setPosition(index);
        }
        if (showDetailsDirty != 0L) {
            this.bottomGradient.setIsPlayable(showDetails);
        }
        if (showBadgeDirty != 0L) {
            this.bottomGradient.setIsWatched(showBadge);
        }
        if (clickHandlerDirty != 0L) {
            this.bottomGradient.setPlaybackState(clickHandler);
        }
        if (trackingBlockDirty != 0L) {
            this.bottomGradient.setTrackingBlock(trackingBlock);
        }
        if (trackingContentDirty != 0L) {
            this.bottomGradient.setTrackingContent(trackingContent);
        }
        // Runs every time, so the child's pending bindings execute in this pass even when no mask
        // matched, for example after bit 1 alone, which no mask above tests.
        ViewDataBinding.executeBindingsOn(this.bottomGradient);
    }

    @Override
    public final void setProduct(@Nullable StateFlow<VPProduct> product) {
        // Registers the flow as local field 1, matching the onFieldChange case that calls
        // onChangeProduct.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 1, product);
        this.product = product;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public final void setIndex(@Nullable Integer recyclerWidth) {
        this.index = recyclerWidth;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }

    @Override
    public final void setTrackingBlock(@Nullable VPTrackingBlockDto trackingDto) {
        this.trackingBlock = trackingDto;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(105);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if either this card or the child has work, so a caller waiting on pending
            // bindings covers both.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (bottomGradient.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 256 is in every mask of executeBindings, and the child is invalidated too, so
            // both are fully rebuilt in one pass.
            this.mDirtyFlags = 256;
        }
        bottomGradient.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 goes to the child-binding handler and 1 to the product flow; any other id
        // returns false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onChangeProduct((StateFlow) object, fieldId);
        }
        return onChangeGenericGridItem((GenericGridItemBinding) object, fieldId);
    }

    private boolean onChangeProduct(StateFlow product, int fieldId) {
        // Only field id 0 counts; other ids return false without marking anything.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeGenericGridItem(GenericGridItemBinding genericGridItemBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same lifecycle owner as this binding.
        this.bottomGradient.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        if (52 == variableId) {
            setShowDetails((Boolean) variable);
            return true;
        } else if (105 == variableId) {
            setTrackingBlock((VPTrackingBlockDto) variable);
            return true;
        } else if (68 == variableId) {
            setTrackingContent((VPTrackingContentDto.Creative.CreativePresentation) variable);
            return true;
        } else if (69 == variableId) {
            setProduct((StateFlow) variable);
            return true;
        } else if (79 == variableId) {
            setIndex((Integer) variable);
            return true;
        } else if (51 == variableId) {
            setShowBadge((Boolean) variable);
            return true;
        } else if (54 != variableId) {
            return false;
        } else {
            setClickHandler((ProductPageListener) variable);
            return true;
        }
    }
}
