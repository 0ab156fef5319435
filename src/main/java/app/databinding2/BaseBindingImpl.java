/*
 * Adds no behavior; it passes the binding component, root view and local field count unchanged to
 * ViewDataBinding.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBindingImpl extends ViewDataBinding {
    public BaseBindingImpl(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
