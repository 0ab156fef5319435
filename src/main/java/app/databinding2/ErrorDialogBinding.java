/*
 * Concrete binding for the error dialog layout. It locates the views through mapBindings and the
 * id table, then hands six of them to the base class. It has no bound expressions, so a binding
 * pass only clears the dirty state.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;

import app.resources.ViewIds;

// Databinding
public final class ErrorDialogBinding extends ErrorDialogBaseBinding  {
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the mapBindings array; slot 0 is the root CardView,
        // which has no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.error_dialog_close_icon, 1);
        sViewsWithIds.put(ViewIds.error_dialog_title_text_view, 2);
        sViewsWithIds.put(ViewIds.error_dialog_description_text_view, 3);
        sViewsWithIds.put(ViewIds.error_dialog_buttons_container, 4);
        sViewsWithIds.put(ViewIds.error_dialog_primary_button, 5);
        sViewsWithIds.put(ViewIds.error_dialog_secondary_button, 6);
        sViewsWithIds.put(ViewIds.error_dialog_footer_text_view, 7);
    }

    public long dirtyFlags = -1L;

    public ErrorDialogBinding(@NonNull View rootView, @Nullable DataBindingComponent bindingComponent) {
        // Eight slots: the root plus the seven ids in sViewsWithIds.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 8, null, sViewsWithIds));
    }

    private ErrorDialogBinding(DataBindingComponent bindingComponent, View rootView, Object[] os) {
        // Slots are passed in the base constructor's order, not slot order: 1 is the close icon, 3
        // the description, 7 the footer, 5 the primary button, 6 the secondary button and 2 the
        // title.
        super(bindingComponent, rootView, (ImageView) os[1], (TextView) os[3],
                (TextView) os[7], (MaterialButton) os[5], (MaterialButton) os[6],
                (TextView) os[2]);

        FlexboxLayout buttonsContainer = (FlexboxLayout) os[4];
        CardView container = (CardView) os[0];
        // Clears the tag the layout used so that mapBindings could find the root.
        container.setTag(null);

        setRootTag(rootView);
        // Sets bit 1 so that hasPendingBindings reports true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate; clearing the flag is all a binding pass does.
            dirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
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
        return true;
    }
}
