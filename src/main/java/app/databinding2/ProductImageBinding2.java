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
public abstract class ProductImageBinding2 extends ViewDataBinding  {
    /**
     * 0 local observable fields, matching the 0 passed to super.
     */
    public static final int LOCAL_FIELD_COUNT;
    /**
     * These boxed fields are written by the subclass setters and may hold null.
     */
    @Bindable
    public Integer index;
    @Bindable
    public Boolean selected;
    @Bindable
    public VPProduct product;
    @NonNull
    public final ShapeableImageView image;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public ProductImageBinding2(DataBindingComponent bindingComponent, View root, ShapeableImageView image) {
        super((Object)bindingComponent, root, 0);
        this.image = image;
    }

    /**
     * Implemented by the concrete binding.
     */
    public abstract void setIndex(@Nullable Integer index);

    public abstract void setSelected(@Nullable Boolean selected);

    public abstract void setProduct(@Nullable VPProduct product);
}
