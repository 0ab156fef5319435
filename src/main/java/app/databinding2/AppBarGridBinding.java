/*
 * Data-binding class for a layout with an app bar, a toolbar, a loading progress bar and a
 * vertical grid, built on RecyclerListBinding. It binds no variables, so its rebind cycle only
 * sets and clears a single dirty bit.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

public final class AppBarGridBinding extends RecyclerListBinding {

    /**
     * Maps four view ids to binding indexes 1 to 4, filled once in the static block when the class
     * loads.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.appbar, 1);
        sViewsWithIds.put(ViewIds.toolbar, 2);
        sViewsWithIds.put(ViewIds.section_loading_progressbar, 3);
        sViewsWithIds.put(ViewIds.grid_vertical_recycler, 4);
    }

    /**
     * Only invalidateAll sets this, to 0x1, and executeBindings resets it to zero, so
     * hasPendingBindings is true only between those two calls.
     */
    public long mDirtyFlags;

    public AppBarGridBinding(DataBindingComponent bindingComponent, View root, RecyclerView recyclerView) {
        super(bindingComponent, root, recyclerView);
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }


}
