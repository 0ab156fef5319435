package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Abstract consent binding. ConsentBindingImpl passes null for consentButtons when the included
 * button layout is absent.
 */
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
    public final ConsentBinding2 consentButtons;

    static {
        DEFAULT_VALUE = 0;
    }

    public ConsentBinding(DataBindingComponent bindingComponent, View root, MaterialCheckBox consentOptionNewsletter, TextView consentOptionNewsletterText, MaterialCheckBox consentOptionTerms, TextView consentOptionTermsText, ConsentBinding2 consentButtons) {
        // 0 local fields, so no observable slots are reserved.
        super((Object) bindingComponent, root, 0);
        this.consentOptionNewsletter = consentOptionNewsletter;
        this.consentOptionNewsletterText = consentOptionNewsletterText;
        this.consentOptionTerms = consentOptionTerms;
        this.consentOptionTermsText = consentOptionTermsText;
        this.consentButtons = consentButtons;
    }
}
