/*
 * Concrete consent binding that builds its views from a ten-slot lookup array and has no bound
 * variables. The public constructor has the library walk the root view into that array using
 * sViewsWithIds. The private constructor then casts the slots into the fields, binds the included
 * button bar and marks everything dirty. Later passes only clear the dirty flag, since nothing is
 * bound from data.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;

import app.resources.ViewIds;

public final class ConsentBindingImpl extends ConsentBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 so the object reads as having pending bindings even before the constructor's
     * invalidateAll replaces it with 1.
     */
    public long dirtyFlags = -1;

    public ConsentBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The array has ten slots: slot 0 holds the root layout, and slots 1 to 9 are filled
        // according to the ID table in the static block.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ConsentBindingImpl(View root, DataBindingComponent bindingComponent, Object[] objects) {
        // Slot order follows sViewsWithIds, so the arguments are not in ascending slot order. For
        // example, consent_option_newsletter is at slot 8 and consent_option_terms at slot 6.
        super(bindingComponent, root, (MaterialCheckBox) objects[8], (TextView) objects[9],
                (MaterialCheckBox) objects[6], (TextView) objects[7], bindConsentButtons(objects[1]));
        ((ConstraintLayout) objects[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Binds the included button layout; returns null when the layout is not present.
    @Nullable
    private static ConsentDialogFragmentButtonsBinding bindConsentButtons(@Nullable Object buttonsLayout) {
        // An empty slot yields a null binding rather than an exception.
        if (buttonsLayout == null) {
            return null;
        }
        View buttonsView = (View) buttonsLayout;
        // id is reassigned before each lookup. When a button is missing, the error therefore names
        // the ID that failed: the negative button if it is absent, otherwise the positive one.
        int id = ViewIds.consent_button_negative;
        Button negativeButton = (Button) ViewBindings.findChildViewById(buttonsView, id);
        if (negativeButton != null) {
            id = ViewIds.consent_button_positive;
            Button positiveButton = (Button) ViewBindings.findChildViewById(buttonsView, id);
            if (positiveButton != null) {
                return new ConsentDialogFragmentButtonsBinding((ConstraintLayout) buttonsView, negativeButton, positiveButton);
            }
        }
        String missingId = buttonsView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable ID and reports it as handled without storing anything, since this
        // binding has no variable fields.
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
            // Any non-zero value makes hasPendingBindings return true until executeBindings resets
            // it.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        sViewsWithIds.put(ViewIds.layout_buttons, 1);
        sViewsWithIds.put(ViewIds.left_boundary, 2);
        sViewsWithIds.put(ViewIds.right_boundary, 3);
        sViewsWithIds.put(ViewIds.consent_title, 4);
        sViewsWithIds.put(ViewIds.consent_message, 5);
        sViewsWithIds.put(ViewIds.consent_option_terms, 6);
        sViewsWithIds.put(ViewIds.consent_option_terms_text, 7);
        sViewsWithIds.put(ViewIds.consent_option_newsletter, 8);
        sViewsWithIds.put(ViewIds.consent_option_newsletter_text, 9);
    }
}
