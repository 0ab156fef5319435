/*
 * Binds a layout holding a title text view and a dot view to two variables: a count that is
 * applied as the dot's visibility, and a text shown in the title. Each setter records a dirty bit
 * and requests a rebind. executeBindings later takes and clears the bits under the lock and pushes
 * only the changed values to the views. Bit 1 marks the count, bit 2 the text, and bit 4, set by
 * invalidateAll, forces both.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

// Databinding
public final class DotIndicatorBinding extends TextBinding  {
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 4 before any
     * binding runs.
     */
    public long dirtyFlags = -1L;

    @NonNull
    public final TextView dotView;

    public DotIndicatorBinding(@NonNull View rootView, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings fills three slots: 0 is the ConstraintLayout root, 1 the title view and 2
        // the dot view.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 3, null, null));
    }

    private DotIndicatorBinding(DataBindingComponent bindingComponent, View rootView, Object[] os) {
        super(bindingComponent, rootView, (TextView) os[1]);
        ConstraintLayout container = (ConstraintLayout) os[0];
        // Clears the tags the layout used so that mapBindings could locate these views.
        container.setTag(null);

        dotView = (TextView)os[2];
        dotView.setTag(null);
        titleView.setTag(null);

        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copy-and-clear under the lock, so a setter that runs during a binding pass sets a fresh
        // bit that triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        int count = this.count;
        String text = this.text;

        // Mask 6 is text bit 2 or full-refresh bit 4. For example, after setText alone the flags
        // are 2: 2 & 6 = 2, so the title updates, while 2 & 5 = 0 leaves the dot alone.
        long dotVisibility = dirtyFlags & 6L;

        if ((dirtyFlags & 5L) != 0L) {
            // count is passed straight to setVisibility, so it must be one of the View visibility
            // constants.
            this.dotView.setVisibility(count);
        }

        if (dotVisibility != 0L) {
            TextViewBindingAdapter.setText(this.titleView, text);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 18 routes to setCount and 17 to setText, and any other id returns false.
        // Each cast throws if the value has another type, and a null Integer fails when it is
        // unboxed for setCount.
        if (18 == variableId) {
            setCount((Integer) variable);
        }
        else if (17 == variableId) {
            setText((String) variable);
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    public void setCount(int DotVisibility) {
        this.count = DotVisibility;
        synchronized (this) {
            // The field is written before the bit is set, so the next executeBindings reads the
            // new count.
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setText(@Nullable String DotText) {
        this.text = DotText;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        // notifyPropertyChanged informs observers of this binding, then requestRebind schedules
        // executeBindings.
        notifyPropertyChanged(17);
        super.requestRebind();
    }
}
