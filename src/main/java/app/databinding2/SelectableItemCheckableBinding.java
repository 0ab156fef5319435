/*
 * Concrete binding for the selectable row that has no variables and no observed fields.
 * invalidateAll sets a single bit, executeBindings only clears it, and so this class never writes
 * to any view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.resources.ResourceIds;

public final class SelectableItemCheckableBinding extends SelectableItemBinding {
    /**
     * Starts at 0 because the constructor does not call invalidateAll. Every later access is under
     * synchronized(this).
     */
    public long dirtyFlags;

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(ResourceIds.selectable_item_title, 1);
        viewIdMap.put(ResourceIds.selectable_item_checkmark, 2);
    }

    public SelectableItemCheckableBinding(DataBindingComponent _bindingComponent, View _root,
                                          AppCompatImageView selectableItemIcon,
                                          ConstraintLayout selectableItemCheckmark,
                                          TextView selectableItemLayout) {
        super( _bindingComponent, _root, selectableItemIcon, selectableItemCheckmark, selectableItemLayout);
    }

    /**
     * Sets 0x1, the only bit this class uses, and schedules a pass.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
