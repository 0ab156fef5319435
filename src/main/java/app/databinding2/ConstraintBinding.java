/*
 * Holds a layout's ConstraintLayout container as a final field, so subclasses and callers reach it
 * without a view lookup.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintBinding extends ViewDataBinding {
    
    @NonNull
    public final ConstraintLayout container;
    
    public ConstraintBinding(DataBindingComponent bindingComponent, View root
            , ConstraintLayout container
    ) {
        // Zero local fields, so the base class tracks no observable values.
        super((Object) bindingComponent, root, 0);
        this.container = container;

    }

}
