/*
 * Abstract base for the product availability binding. It keeps the layout and the availability
 * text view as final fields, holds a bindable ProductDetailView model, and leaves setModel to
 * subclasses.
 */
package app.databinding2;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ProductDetailView;

public abstract class ProductAvailabilityBinding extends ViewDataBinding {

    @Bindable
    public ProductDetailView model;
    @NonNull
    public final RelativeLayout availabilityLayout;
    @NonNull
    public final TextView productAvailabilityHolder;

    public ProductAvailabilityBinding(DataBindingComponent _bindingComponent, View _root, RelativeLayout _localFieldCount, TextView productAvailabilityHolderLayout) {
        // The third argument, 1, is the local field count given to the ViewDataBinding
        // constructor, reserving one slot for an observed field.
        super((Object) _bindingComponent, _root, 1);
        this.availabilityLayout = _localFieldCount;
        this.productAvailabilityHolder = productAvailabilityHolderLayout;
    }

    public abstract void setModel(@Nullable ProductDetailView model);
}
