/*
 * Abstract data binding for a layout with one TextView, countText, plus bindable count and label
 * fields whose setters concrete subclasses implement.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class CountItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView countText;

    @Bindable
    public int mCount;

    @Bindable
    public String mLabel;

    public CountItemBinding(DataBindingComponent dataBindingComponent, View view, TextView textView) {
        // Reports zero observed local fields to ViewDataBinding, so nothing set up here reaches
        // onFieldChange.
        super((Object) dataBindingComponent, view, 0);
        this.countText = textView;
    }

    public abstract void setCount(int count);

    public abstract void setLabel(@Nullable String label);
}
