/*
 * Keeps a dirty-flag word for a layout whose one mapped view is a ShapeableImageView, and updates
 * no view itself. invalidateAll sets a flag and asks for a rebind. executeBindings clears the
 * flags, and hasPendingBindings reports whether any flag is still set. All three touch the flags
 * only inside the binding's own lock.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.imageview.ShapeableImageView;
import com.bratebex.android.vc2.model.VPProduct;

import app.resources.ViewIds;

public final class FeatureboxProductItemBinding extends ShapeableImageBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps the image's view id to slot 1 of the binding's view table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.theme_featurebox_product_item_image, 1);
    }

    /**
     * Bit set of pending changes, where 0 means nothing is waiting. It is read and written only
     * inside synchronized(this).
     */
    public long mDirtyFlags;

    public FeatureboxProductItemBinding(DataBindingComponent bindingComponent,
            View root,
            ShapeableImageView themeFeatureboxProductItemImage) {
        super(bindingComponent, root, themeFeatureboxProductItemImage);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Value 2 marks everything dirty, so hasPendingBindings answers true until
            // executeBindings resets the word to 0.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 69 is the binding variable id of the product
        if (69 == variableId) {
            VPProduct product = (VPProduct) variable;
        }
        else {
            // Any id other than 69 returns false, which tells the caller that this binding has no
            // such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks this binding dirty.
        return false;
    }

}
