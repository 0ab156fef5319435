/*
 * Binding for a layout with no bound variables. It stores the container through its parent and
 * tracks only whether a rebind is pending: invalidateAll marks it and requests a rebind, and
 * executeBindings clears the mark.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.bratebex.android.R;
import app.resources.ViewIds;

public final class SubsAudioBinding extends ConstraintBinding {
    /**
     * Nonzero while a rebind is pending. invalidateAll sets it to 1 and executeBindings resets it
     * to 0, both under the instance lock.
     */
    public long dirtyFlags;

    /**
     * Pairs ten view ids, taken from both ViewIds and R.id, with slot indexes 1 through 10.
     */
    @Nullable
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(ViewIds.start_space, 1);
        VIEW_IDS.put(R.id.subs_audio_done, 2);
        VIEW_IDS.put(ViewIds.subs_picker_title, 3);
        VIEW_IDS.put(ViewIds.audio_picker_title, 4);
        VIEW_IDS.put(ViewIds.guideline_start, 5);
        VIEW_IDS.put(ViewIds.guideline_end, 6);
        VIEW_IDS.put(ViewIds.guideline_top, 7);
        VIEW_IDS.put(ViewIds.guideline_bottom, 8);
        VIEW_IDS.put(R.id.subs_picker_list, 9);
        VIEW_IDS.put(R.id.audio_picker_list, 10);
    }

    public SubsAudioBinding(DataBindingComponent bindingComponent, View view, ConstraintLayout container) {
        super(bindingComponent, view, container);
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
     * Returns false because no observable fields are registered, so a field change never causes a
     * rebind.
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
