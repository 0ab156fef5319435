/*
 * Concrete library-screen binding that forwards the caller's views to MyLibraryBinding and binds
 * nothing from data. Its dirty flag only records a requested rebind: invalidateAll sets it to 1
 * and schedules a rebind, executeBindings resets it to 0, and hasPendingBindings reads it. Each of
 * these runs under the object's lock, so the check and the reset cannot interleave across threads.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.resources.ViewIds;

public final class MyLibraryBindingImpl extends MyLibraryBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at 0, since the constructor does not call invalidateAll.
     */
    public long dirtyFlags;

    public MyLibraryBindingImpl(DataBindingComponent bindingComponent, View root, ProgressBar progressBar, ConstraintLayout loadingProgressbar, TabLayout tabLayout, View tabsMyLibrary, ViewPager2 viewPager) {
        super(bindingComponent, root, progressBar, loadingProgressbar, tabLayout, tabsMyLibrary, viewPager);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
    static {
        // Four view IDs map to slots 1 to 4.
        sViewsWithIds.put(ViewIds.toolbar_container, 1);
        sViewsWithIds.put(ViewIds.tabs_my_library, 2);
        sViewsWithIds.put(ViewIds.viewpager_my_library, 3);
        sViewsWithIds.put(ViewIds.loading_progressbar, 4);
    }
}
