/*
 * Base binding for a landscape sports list item with one image view and three bindable values: an
 * index, a selected flag and a product. The constructor stores only the image. Subclasses
 * implement the setters that fill the m-prefixed fields, and the getters read those fields back.
 * inflate yields the concrete binding for the layout.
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

// Databinding
public abstract class ListItemSportsRightLandscapeBinding extends ViewDataBinding  {
    /**
     * 0 local observable fields, matching the 0 passed to super.
     */
    public static final int LOCAL_FIELD_COUNT;
    /**
     * These boxed fields are written by the subclass setters and may hold null.
     */
    @Bindable
    public Integer mIndex;
    @Bindable
    public Boolean mSelected;
    @Bindable
    public VPProduct mProduct;
    @NonNull
    public final ShapeableImageView image;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public ListItemSportsRightLandscapeBinding(DataBindingComponent bindingComponent, View root, ShapeableImageView image) {
        // The root is handed to ViewDataBinding unchanged, and only the image is kept in a field
        // of this class.
        super((Object)bindingComponent, root, 0);
        this.image = image;
    }

    /**
     * Implemented by the concrete binding.
     */
    public abstract void setIndex(@Nullable Integer index);

    public abstract void setSelected(@Nullable Boolean selected);

    public abstract void setProduct(@Nullable VPProduct product);
    /**
     * Returns the field as last written, whether by setProduct or directly, since the field is
     * public; it is null before any write.
     */
    @Nullable
    public VPProduct getProduct() {
        return mProduct;
    }

    /**
     * Boxed, so callers must check for null before unboxing the index.
     */
    @Nullable
    public Integer getIndex() {
        return mIndex;
    }

    @Nullable
    public Boolean getSelected() {
        return mSelected;
    }

    /** Inflates list_item_sports_right_landscape; the binding mapper builds the concrete binding. */
    @NonNull
    public static ListItemSportsRightLandscapeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal is generic, so the returned subclass is typed as this class without an
        // explicit cast.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.list_item_sports_right_landscape, root, attachToRoot, null);
    }
}
