/*
 * Declares a bindable string and count for a layout with a single title TextView; subclasses
 * implement the setters.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TextBinding extends ViewDataBinding {

    
    @Bindable
    public String text;
    
    
    /**
     * A primitive int, so it reads 0 before any value is set, unlike text, which starts as null.
     */
    @Bindable
    public int count;
    
    
    @NonNull
    public final TextView titleView;
    
    public TextBinding(DataBindingComponent bindingComponent, View root
            , TextView titleView
    ) {
        super((Object) bindingComponent, root, 0);
        this.titleView = titleView;
    }

    public abstract void setText(@Nullable String text);


    public abstract void setCount(int count);

}
