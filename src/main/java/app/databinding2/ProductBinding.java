/*
 * Abstract binding for a product item: one ShapeableImageView and two bindable values, the product
 * and its index, whose setters a concrete subclass implements.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.bratebex.android.vc2.model.VPProduct;

// Databinding
public abstract class ProductBinding extends ViewDataBinding  {
    @Bindable
    public Integer index;
    @Bindable
    public VPProduct product;
    @NonNull
    public final ShapeableImageView image;

    public ProductBinding(DataBindingComponent bindingComponent, View root, ShapeableImageView image) {
        // Zero local observable fields.
        super((Object)bindingComponent, root, 0);
        this.image = image;
    }

    /**
     * The index is a boxed Integer, so null is accepted.
     */
    public abstract void setIndex(@Nullable Integer index);

    public abstract void setProduct(@Nullable VPProduct product);
}
