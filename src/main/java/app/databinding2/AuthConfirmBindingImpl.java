/*
 * Tracks whether a rebind is pending for a layout with no bound variables. invalidateAll marks the
 * binding dirty and asks the base class to rebind, executeBindings only clears the mark, and
 * hasPendingBindings reports it. The binding step itself updates no view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;

import app.resources.ViewIds;

public final class AuthConfirmBindingImpl extends BaseBindingImpl {
    /**
     * Zero means nothing to bind; invalidateAll sets it to 1 and executeBindings resets it to 0,
     * both under the instance lock.
     */
    public long dirtyFlags;

    @Nullable
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(ViewIds.auth_confirm_container, 1);
        VIEW_IDS.put(ViewIds.auth_confirm_title, 2);
        VIEW_IDS.put(ViewIds.auth_confirmation_text, 3);
    }

    public AuthConfirmBindingImpl(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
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
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, @Nullable Object object) {
        return true;
    }

}
