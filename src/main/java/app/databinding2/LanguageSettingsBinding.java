/*
 * Base binding for the language-settings layout. It holds the progress bar view and the bindable
 * view-model field, and a concrete subclass supplies setLanguageSettings and the binding logic.
 */
package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bratebex.network.features.settings.viewmodels.LanguageSettingsViewModel;

public abstract class LanguageSettingsBinding extends ViewDataBinding {
    public static final int NONE;

    @Bindable
    public LanguageSettingsViewModel mLanguageSettings;

    @NonNull
    public final ProgressBar progressBar;

    static {
        NONE = 0;
    }

    public LanguageSettingsBinding(DataBindingComponent _bindingComponent,
                                   View _root,
                                   ProgressBar progressBar
    ) {
        // The final argument reserves one observable slot for this layout's bindings.
        super((Object) _bindingComponent, _root, 1);
        this.progressBar = progressBar;
    }

    public abstract void setLanguageSettings(
            @Nullable
            LanguageSettingsViewModel languageSettings);
}
