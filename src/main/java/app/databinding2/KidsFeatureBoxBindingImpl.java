/*
 * Concrete binding for the kids feature box with no variables or expressions. Its only state is a
 * dirty flag that invalidateAll sets and executeBindings clears without touching any view. The
 * static table maps six layout view ids to binding indices 1 to 6.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

import app.resources.ResourceIds;

public final class KidsFeatureBoxBindingImpl extends KidsFeatureBoxBinding {
    /**
     * Keyed by view id, with values 1 to 6.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        KidsFeatureBoxBindingImpl.sViewsWithIds.put(ResourceIds.ViewIds.kids_feature_box_background_view_previous, 1);
        KidsFeatureBoxBindingImpl.sViewsWithIds.put(ResourceIds.ViewIds.kids_feature_box_background_view_next, 2);
        KidsFeatureBoxBindingImpl.sViewsWithIds.put(ResourceIds.ViewIds.kids_feature_box_toolbar_gradient, 3);
        KidsFeatureBoxBindingImpl.sViewsWithIds.put(ResourceIds.ViewIds.kids_feature_box_background_gradient, 4);
        KidsFeatureBoxBindingImpl.sViewsWithIds.put(ResourceIds.ViewIds.kids_feature_box_scrollview_gradient, 5);
        KidsFeatureBoxBindingImpl.sViewsWithIds.put(ResourceIds.ViewIds.kids_feature_block_recycler, 6);
    }

    /**
     * The only nonzero value ever set is 1, by invalidateAll.
     */
    public long mDirtyFlags;

    public KidsFeatureBoxBindingImpl(final DataBindingComponent bindingComponent, final View root, final DiscreteScrollView discreteScrollView, final View kidsFeatureBlockRecycler, final ImageView kidsFeatureBoxBackgroundGradient, final ImageView kidsFeatureBoxBackgroundViewNext, final ImageView kidsFeatureBoxBackgroundViewPrevious, final View kidsFeatureBoxScrollviewGradient) {
        super(bindingComponent, root, discreteScrollView, kidsFeatureBlockRecycler, kidsFeatureBoxBackgroundGradient, kidsFeatureBoxBackgroundViewNext, kidsFeatureBoxBackgroundViewPrevious, kidsFeatureBoxScrollviewGradient);
    }

    @Override
    public final void executeBindings() {
        // Clearing the flag under the lock makes hasPendingBindings return false afterwards. No
        // views are updated.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object object) {
        // Returns true for any id and discards the value, since no variable exists to set.
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // While the flag is 1, hasPendingBindings reports true until the next executeBindings.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observables are registered, so no field change ever causes a rebind.
        return false;
    }
}
