package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

import com.google.android.material.imageview.ShapeableImageView;
import com.bratebex.android.vc2.model.VPProduct;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Abstract binding whose single variable is a StateFlow of VPProduct. The concrete
 * subclass implements setProduct.
 */
public abstract class ItemMyLibraryBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @NonNull
    public final View bottomGradient;

    @NonNull
    public final ShapeableImageView productImage;

    @NonNull
    public final ProgressBar thumbnailProgress;

    @NonNull
    public final TextView watchedProgress;

    // Protected with a getter, so that Kotlin's binding.product = ... goes through setProduct and
    // rebinds the views of a reused row.
    @Bindable
    protected StateFlow<VPProduct> product;

    public StateFlow<VPProduct> getProduct() { return product; }

    public ItemMyLibraryBinding(DataBindingComponent _bindingComponent, View _root, View bottomGradient, ShapeableImageView productImage, ProgressBar thumbnailProgress, TextView watchedProgress) {
        // Reserves one observed field slot, so a subclass may register only field id 0.
        super((Object) _bindingComponent, _root, 1);
        this.bottomGradient = bottomGradient;
        this.productImage = productImage;
        this.thumbnailProgress = thumbnailProgress;
        this.watchedProgress = watchedProgress;
    }

    /**
     * The concrete binding implements this. A null flow is allowed.
     */
    public abstract void setProduct(@Nullable StateFlow<VPProduct> product);

    /** Inflates item_my_library; the binding mapper builds the concrete binding. */
    @NonNull
    public static ItemMyLibraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.item_my_library, root, attachToRoot, null);
    }

}
