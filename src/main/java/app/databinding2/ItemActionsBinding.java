/*
 * Abstract data binding for a bottom-sheet action layout with a title, a description and three
 * action texts, each exposed as a public final TextView. The constructor stores the five views and
 * reports no observed fields. inflate goes through ViewDataBinding.inflateInternal, which returns
 * whichever binding is built for that layout.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

public abstract class ItemActionsBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView moreInfoText;

    @NonNull
    public final TextView removeText;

    @NonNull
    public final TextView shareText;

    @NonNull
    public final TextView titleText;

    static {
        DEFAULT_VALUE = 0;
    }

    public ItemActionsBinding(DataBindingComponent dataBindingComponent, View view, TextView titleText, TextView description, TextView moreInfoText, TextView removeText, TextView shareText) {
        // 0 is the local observable-field count, so this base class registers nothing that could
        // reach onFieldChange.
        super((Object) dataBindingComponent, view, 0);
        // The parameter order differs from the field declaration order, so callers must pass the
        // views in the constructor's order.
        this.titleText = titleText;
        this.description = description;
        this.moreInfoText = moreInfoText;
        this.removeText = removeText;
        this.shareText = shareText;
    }

    /** Inflates bottom_sheet_continue_watching_action; the binding mapper builds the concrete binding. */
    @NonNull
    public static ItemActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.bottom_sheet_continue_watching_action, root, attachToRoot, null);
    }
}
