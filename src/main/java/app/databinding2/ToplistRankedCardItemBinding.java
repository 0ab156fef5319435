/*
 * Declares the binding for a ranked top-list card that holds seven bindable inputs (a product
 * flow, its rank index, two display switches, a page listener and two tracking objects) plus four
 * views. Each input is written through an abstract setter whose subclass decides how it updates
 * the views. inflate builds the matching layout with the default binding component and casts the
 * result to this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kotlinx.coroutines.flow.StateFlow;
import com.bratebex.android.vc2.model.VPProduct;
import com.bratebex.tracking.dto.VPTrackingBlockDto;
import com.bratebex.tracking.dto.VPTrackingContentDto;
import product.ui.ProductPageListener;
import app.resources.LayoutIds;

public abstract class ToplistRankedCardItemBinding extends ViewDataBinding  {

    public static final int DEFAULT_VALUE;

    /**
     * A StateFlow rather than a plain product, so the card can follow product updates over time.
     */
    @Bindable public StateFlow<VPProduct> product;
    @Bindable public Integer index;
    @Bindable public Boolean showDetails;
    @Bindable public Boolean showBadge;
    @Bindable public ProductPageListener clickHandler;
    @Bindable public VPTrackingBlockDto trackingBlock;
    @Bindable public VPTrackingContentDto.Creative.CreativePresentation trackingContent;

    /**
     * Set from the constructor's second view argument, not from the root passed to the superclass.
     */
    @NonNull public final View root;
    @NonNull public final GenericGridItemBinding bottomGradient;
    @NonNull public final ConstraintLayout blockItemGeneric;
    @NonNull public final TextView carouselItemText;

    static {
        // Fixed at 0 when the class loads.
        DEFAULT_VALUE = 0;
    }

    /**
     * Passes 2 as the count of observable local fields; the first view is the binding's root for
     * the superclass, and the other views are stored in the final fields.
     */
    public ToplistRankedCardItemBinding(DataBindingComponent bindingComponent, View root, View root2,
            GenericGridItemBinding bottomGradient, ConstraintLayout blockItemGeneric, TextView carouselItemText) {
        super((Object) bindingComponent, root, 2);
        this.root            = root2;
        this.bottomGradient  = bottomGradient;
        this.blockItemGeneric = blockItemGeneric;
        this.carouselItemText= carouselItemText;
    }

    public abstract void setShowDetails(@Nullable Boolean showDetails);

    public abstract void setShowBadge(@Nullable Boolean showBadge);

    public abstract void setClickHandler(@Nullable ProductPageListener clickHandler);

    public abstract void setTrackingContent(@Nullable VPTrackingContentDto.Creative.CreativePresentation trackingContent);

    public abstract void setProduct(@Nullable StateFlow<VPProduct> product);

    public abstract void setIndex(@Nullable Integer index);

    public abstract void setTrackingBlock(@Nullable VPTrackingBlockDto trackingBlock);

    /**
     * Inflates the ranked top-list card (toplist_ranked_card_item: the generic grid item included
     * in a container, with the rank text beside it) with the default binding component.
     */
    @NonNull
    public static ToplistRankedCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The inflated binding is cast to this type, and attachToRoot decides whether the card is
        // added to root immediately.
        return (ToplistRankedCardItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.toplist_ranked_card_item,
                root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
