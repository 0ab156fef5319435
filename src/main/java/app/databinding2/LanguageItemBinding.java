/*
 * Abstract binding for one row of a language list. It holds the flag image and the checkmark view.
 * It also declares three bindable values: whether the row is selected, the language model and the
 * click listener, each set through an abstract setter that a concrete subclass implements.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.language.LanguageListAdapter;
import com.bratebex.network.features.localizationcountry.models.LanguageModel;

// Databinding
public abstract class LanguageItemBinding extends ViewDataBinding {
    /**
     * Zero local observable fields, matching the 0 passed to the superclass constructor.
     */
    public static final int LOCAL_FIELD_COUNT;
    @Bindable
    public Boolean selected;
    @Bindable
    public LanguageModel language;
    @Bindable
    public LanguageListAdapter.OnLanguageClickListener clickHandler;
    @NonNull
    public final ImageView languageFlag;
    @NonNull
    public final TextView checkmark;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public LanguageItemBinding(DataBindingComponent bindingComponent, View root, ImageView languageFlag,
                               TextView checkmark) {
        super((Object)bindingComponent, root, 0);
        this.languageFlag = languageFlag;
        this.checkmark = checkmark;
    }

    /**
     * All three setters accept null, and selected is a boxed Boolean that may therefore be null.
     */
    public abstract void setSelected(@Nullable Boolean selected);

    public abstract void setLanguage(@Nullable LanguageModel language);

    public abstract void setClickHandler(@Nullable LanguageListAdapter.OnLanguageClickListener clickHandler);
}
