package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.bratebex.android.vc2.model.VPProduct;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Abstract binding whose single variable is a StateFlow of VPProduct. The concrete
 * subclass implements setProduct.
 */
public abstract class ProductImageBinding4 extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @NonNull
    public final View progressLayout;

    @NonNull
    public final ShapeableImageView bottomGradient;

    @NonNull
    public final ProgressBar thumbnailProgress;

    @NonNull
    public final TextView watchedProgress;

    @Bindable
    public StateFlow<VPProduct> product;

    public ProductImageBinding4(DataBindingComponent _bindingComponent, View _root, View progressLayout, ShapeableImageView bottomGradient, ProgressBar thumbnailProgress, TextView watchedProgress) {
        // Reserves one observed field slot, so a subclass may register only field id 0.
        super((Object) _bindingComponent, _root, 1);
        this.progressLayout = progressLayout;
        this.bottomGradient = bottomGradient;
        this.thumbnailProgress = thumbnailProgress;
        this.watchedProgress = watchedProgress;
    }

    /**
     * The concrete binding implements this. A null flow is allowed.
     */
    public abstract void setProduct(@Nullable StateFlow<VPProduct> product);

}
