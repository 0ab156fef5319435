/*
 * Holds references to five TextViews in a layout that binds no variables. mapBindings finds these
 * views through the ids in sViewsWithIds. Because there is nothing to bind, executeBindings only
 * clears the dirty bit, and the other overrides report no field changes and accept any variable
 * id.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ViewIds;

public final class ItemDetailsBinding extends ItemActionsBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The slot numbers pick positions in the six-slot array, where slot 0 is the LinearLayout
        // root. The constructor passes the slots to the superclass in that constructor's parameter
        // order, not in slot order.
        sViewsWithIds.put(ViewIds.title, 1);
        sViewsWithIds.put(ViewIds.description, 2);
        sViewsWithIds.put(ViewIds.remove_text, 3);
        sViewsWithIds.put(ViewIds.share_text, 4);
        sViewsWithIds.put(ViewIds.more_info_text, 5);
    }

    /**
     * Starts at -1, so the binding reports pending work until the first pass; invalidateAll then
     * sets the single 0x1 bit.
     */
    public long mDirtyFlags = -1L;

    public ItemDetailsBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ItemDetailsBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Clearing the bit is the whole pass, because no view depends on a variable.
        synchronized(this) {
            mDirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing.
        return true;
    }
}
