/*
 * Binds a layout holding one checkbox and no bound values, so the only state is a flag recording
 * that a rebind was requested and not yet run.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;

/**
 * No bound expressions. setVariable accepts any id without storing it, and executeBindings only
 * clears the flags.
 */
public final class CheckBoxBindingImpl extends CheckBoxBinding {
    /**
     * Only invalidateAll sets this, to 1, and executeBindings resets it to 0, so it is always 0 or
     * 1.
     */
    public long mDirtyFlags;

    public CheckBoxBindingImpl(DataBindingComponent bindingComponent, View root, AppCompatCheckBox highestPriorityCheckbox) {
        super(bindingComponent, root, highestPriorityCheckbox);
    }

    @Override
    public final boolean hasPendingBindings() {
        // True only between an invalidateAll and the next executeBindings.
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
            // One bit keeps hasPendingBindings true until the next pass.
            mDirtyFlags = 1L;
        }
        // The flag is set before the rebind is requested, so the pass it schedules finds it set.
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Always false, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
