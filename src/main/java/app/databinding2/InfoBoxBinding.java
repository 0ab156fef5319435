/*
 * Binds a text label and a visibility value onto one TextView inherited from CountItemBinding.
 * Each setter stores its value, sets a dirty bit and requests a rebind; executeBindings clears the
 * bits under the lock and writes only what changed.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class InfoBoxBinding extends CountItemBinding {

    /**
     * Bits: 0x1 label, 0x2 count, 0x4 full rebind. The value starts at 0, so nothing is pending
     * until a setter or invalidateAll sets a bit.
     */
    public long mDirtyFlags;

    public InfoBoxBinding(DataBindingComponent bindingComponent, View root, TextView countText) {
        super(bindingComponent, root, countText);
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
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 39 is the label and 40 the count. A null Integer throws NullPointerException when it
        // is unboxed for setCount. Unknown ids return false.
        if (39 == variableId) {
            setLabel((String) variable);
        }
        else if (40 == variableId) {
            setCount((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setLabel(@Nullable String InfoBoxText) {
        this.mLabel = InfoBoxText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public final void setCount(int InfoBoxVisibility) {
        // The int is passed straight to setVisibility, so callers must supply View.VISIBLE,
        // INVISIBLE or GONE, not a number to display.
        this.mCount = InfoBoxVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no field change can call for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String label = this.mLabel;
        int count = this.mCount;

        // Example: if only setLabel ran, the flags are 0x1, so the text updates and the visibility
        // call is skipped. After invalidateAll (0x4), both calls run.
        if ((dirtyFlags & 0x5L) != 0) {

                TextViewBindingAdapter.setText(this.countText, label);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.countText.setVisibility(count);
        }
    }
}
