/*
 * Abstract binding for a layout holding one AppCompatCheckBox, included by other bindings here as
 * their volumeButtonLayout.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class CheckBoxBinding extends ViewDataBinding
{
    @NonNull
    public final AppCompatCheckBox checkBox;

    public static final int sLayoutId = 0;

    /**
     * Passes 0 observable field slots, so no data change in this binding triggers a rebind.
     */
    public CheckBoxBinding(final DataBindingComponent dataBindingComponent, final View view, final AppCompatCheckBox checkBox) {
        super((Object)dataBindingComponent, view, 0);
        this.checkBox = checkBox;
    }

}
