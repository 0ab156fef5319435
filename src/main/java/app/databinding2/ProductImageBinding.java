/*
 * Declares the bindable product, index and selection state for a product image item, along with
 * its ShapeableImageView. Subclasses supply the setters. The getters return the stored fields,
 * which are null until assigned. inflate returns whatever concrete binding the mapper builds for
 * the layout.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

import com.google.android.material.imageview.ShapeableImageView;
import com.bratebex.android.vc2.model.VPProduct;

public abstract class ProductImageBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS = 0;

    @Bindable
    public VPProduct mProduct;
    
    
    /**
     * Boxed, so null means no index rather than 0.
     */
    @Bindable
    public Integer mIndex;
    
    
    /**
     * Also boxed, so callers of getSelected must handle null as well as true and false.
     */
    @Bindable
    public Boolean mSelected;
    
    
    @NonNull
    public final ShapeableImageView imageView;
    
    public ProductImageBinding(DataBindingComponent bindingComponent, View root
            , ShapeableImageView imageView
    ) {
        super((Object) bindingComponent, root, 0);
        this.imageView = imageView;
    }

    public abstract void setProduct(@Nullable VPProduct product);


    public abstract void setIndex(@Nullable Integer index);


    public abstract void setSelected(@Nullable Boolean selected);

    @Nullable
    public VPProduct getProduct() {
        return mProduct;
    }

    @Nullable
    public Integer getIndex() {
        return mIndex;
    }

    @Nullable
    public Boolean getSelected() {
        return mSelected;
    }

    /** Inflates list_item_sports_right; the binding mapper builds the concrete binding. */
    @NonNull
    public static ProductImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.list_item_sports_right, root, attachToRoot, null);
    }
}
