/*
 * Abstract data-binding base for the consent dialog layout. It holds the two checkboxes with their
 * text views and the included button bar as final fields. A concrete subclass supplies these views
 * from its own view lookup. The static inflate method goes through the binding library, so the
 * library's mapper chooses that subclass.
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

import com.google.android.material.checkbox.MaterialCheckBox;

public abstract class ConsentBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final MaterialCheckBox consentOptionNewsletter;
    @NonNull
    public final TextView consentOptionNewsletterText;
    @NonNull
    public final MaterialCheckBox consentOptionTerms;
    @NonNull
    public final TextView consentOptionTermsText;
    @NonNull
    public final ConsentDialogFragmentButtonsBinding consentButtons;

    static {
        DEFAULT_VALUE = 0;
    }

    public ConsentBinding(DataBindingComponent bindingComponent, View root, MaterialCheckBox consentOptionNewsletter, TextView consentOptionNewsletterText, MaterialCheckBox consentOptionTerms, TextView consentOptionTermsText, ConsentDialogFragmentButtonsBinding consentButtons) {
        // The trailing 0 tells the base binding that this layout observes no local fields, so no
        // field-change listeners are set up.
        super((Object) bindingComponent, root, 0);
        this.consentOptionNewsletter = consentOptionNewsletter;
        this.consentOptionNewsletterText = consentOptionNewsletterText;
        this.consentOptionTerms = consentOptionTerms;
        this.consentOptionTermsText = consentOptionTermsText;
        this.consentButtons = consentButtons;
    }

    /** Inflates consent_dialog_fragment; the binding mapper builds the concrete binding. */
    @NonNull
    public static ConsentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The root and attachToRoot arguments are forwarded unchanged, so whether the view is
        // attached follows the caller's choice.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.consent_dialog_fragment, root, attachToRoot, null);
    }
}
