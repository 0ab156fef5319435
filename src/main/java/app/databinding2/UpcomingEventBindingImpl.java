/*
 * Binds a visibility flag and a text to one TextView. Each setter stores its value, marks its own
 * dirty bit, notifies property observers and requests a rebind, and executeBindings later applies
 * only the parts whose bits are set. setVariable sends ids 110 and 109 to those same setters.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class UpcomingEventBindingImpl extends UpcomingEventBinding {


    /**
     * Bit 0x1 is visibility, 0x2 is text and 0x4 is a full invalidation. Setters OR their bit in,
     * so pending changes add up until the next executeBindings.
     */
    public long mDirtyFlags;

    public UpcomingEventBindingImpl(DataBindingComponent bindingComponent, View root, TextView upcomingTextView) {
        super(bindingComponent, root, upcomingTextView);
    }

    @Override
    public final void setUpcomingVisibility(@Nullable Boolean upcomingVisibility) {
        this.mUpcomingVisibility = upcomingVisibility;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }

    @Override
    public final void setUpcomingText(@Nullable String upcomingText) {
        this.mUpcomingText = upcomingText;
        synchronized (this) {
            mDirtyFlags |= 1L << 1L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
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
            mDirtyFlags = 1L << 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        if (110 == variableId) {
            setUpcomingVisibility((Boolean) variable);
        } else if (109 == variableId) {
            setUpcomingText((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final Boolean upcomingVisibility = mUpcomingVisibility;
        final String upcomingText = mUpcomingText;
        // safeUnbox turns null into false, so a null flag hides the view. When bits 0x1 and 0x4
        // are both clear, the GONE result is computed but never applied.
        final int upcomingTextViewVISIBLEViewGONE = (((dirtyFlags & 0x5L) != 0) && (ViewDataBinding.safeUnbox(upcomingVisibility)))
                            ? View.VISIBLE
                            : View.GONE;

        if ((dirtyFlags & 0x5L) != 0) {
            this.upcomingTextView.setVisibility(upcomingTextViewVISIBLEViewGONE);
        }
        // For example, after only setUpcomingText the flags are 0x2. 0x2 & 0x5 is zero, so
        // visibility is left as it was, and 0x2 & 0x6 is nonzero, so the text is written.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.upcomingTextView, upcomingText);
        }
    }


}
