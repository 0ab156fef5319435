/*
 * Concrete list-screen binding with no bound variables. It passes the four views to its parent and
 * keeps only a dirty flag: invalidateAll sets the flag before asking for a rebind, and
 * executeBindings clears it without touching any view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resources.ViewIds;

public final class LoadingListBindingImpl extends LoadingListBinding {
    /**
     * Nonzero while a rebind is pending; it is read and written only inside synchronized blocks.
     */
    public long dirtyFlags;

    /**
     * Pairs each of the layout's view ids with a slot index from 1 to 4.
     */
    @Nullable
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(ViewIds.layout_empty, 1);
        VIEW_IDS.put(ViewIds.swipe_refresh_my_list, 2);
        VIEW_IDS.put(ViewIds.recycler_my_library_list, 3);
        VIEW_IDS.put(ViewIds.loading_progressbar, 4);
    }

    public LoadingListBindingImpl(DataBindingComponent bindingComponent, View view, ImageCardBinding layoutEmpty, ProgressBar loadingProgressBar, RecyclerView recyclerMyLibraryList, SwipeRefreshLayout swipeRefreshMyList) {
        super(bindingComponent, view, layoutEmpty, loadingProgressBar, recyclerMyLibraryList, swipeRefreshMyList);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if ((this.dirtyFlags != 0L)) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }
        super.requestRebind();
    }
    /**
     * Returns false because no observable field is registered, so a field change never triggers a
     * rebind here.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, @Nullable Object object) {
        return true;
    }

}
