/*
 * Abstract base for the error dialog binding. It holds the dialog's close icon, three text views
 * and two buttons as final fields, set only by the constructor that a subclass calls after
 * locating the views. A static inflate builds the concrete binding from the dialog_error layout.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

import com.google.android.material.button.MaterialButton;

// Databinding
public abstract class ErrorDialogBaseBinding extends ViewDataBinding {
    /**
     * No observable fields are tracked, matching the 0 passed to the superclass constructor.
     */
    public static final int LOCAL_FIELD_COUNT;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final TextView description;
    @NonNull
    public final TextView footer;
    @NonNull
    public final MaterialButton primaryButton;
    @NonNull
    public final MaterialButton secondaryButton;
    @NonNull
    public final TextView titleText;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public ErrorDialogBaseBinding(DataBindingComponent bindingComponent, View root, ImageView closeIcon,
                               TextView description, TextView footer, MaterialButton primaryButton, MaterialButton secondaryButton,
                               TextView titleText) {
        // The third argument is the number of local observable fields, 0 here, so no field-change
        // listeners are created.
        super((Object)bindingComponent, root, 0);
        this.closeIcon = closeIcon;
        this.description = description;
        this.footer = footer;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
    }

    /** Inflates dialog_error with no parent; the binding mapper builds the concrete binding. */
    @NonNull
    public static ErrorDialogBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.dialog_error, null, false, null);
    }
}
