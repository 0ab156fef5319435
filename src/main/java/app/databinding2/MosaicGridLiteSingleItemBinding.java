/*
 * Abstract data binding for a single product card that shows a VPProduct. It holds title,
 * description, image, gradient and icon views, plus four included sub-bindings for buttons, an
 * upcoming-event holder, rating metadata and a volume check box. A concrete subclass implements
 * setProduct to push the product into those views. inflate builds the binding from
 * mosaic_grid_lite_single_item, and the super call reserves four observable field slots.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.bratebex.android.vc2.model.VPProduct;

import app.resources.LayoutIds;

public abstract class MosaicGridLiteSingleItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView description;
    /**
     * Each included layout appears as its own binding object, and its views are reached through
     * that object rather than through this class.
     */
    @NonNull
    public final ProductButtonsBinding includePromoActionLayout;
    @NonNull
    public final UpcomingEventBinding includeUpcomingHolder;
    @NonNull
    public final ImdbRatingBinding metadata;
    @NonNull
    public final ShapeableImageView singleItemImageview;
    @NonNull
    public final ConstraintLayout singleProductPromoItemVideoContainer;
    @NonNull
    public final ConstraintLayout singlePromoLayout;
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView viewBottomGradient;
    @NonNull
    public final CheckBoxBinding volumeButtonLayout;
    @NonNull
    public final ImageView iconImage;
    /**
     * Written through setProduct (Kotlin's binding.product = ... too, as the field is protected),
     * so that a rebind is scheduled.
     */
    @Bindable
    protected VPProduct product;

    /**
     * Returns the product last stored in the field, or null when none has been stored.
     */
    public VPProduct getProduct() { return product; }

    public static final int sLayoutId = 0;

    /**
     * Stores every view and included binding as given, and view is the layout root handed to
     * ViewDataBinding.
     */
    public MosaicGridLiteSingleItemBinding(final DataBindingComponent dataBindingComponent, final View view, final TextView description, final ProductButtonsBinding includePromoActionLayout, final UpcomingEventBinding includeUpcomingHolder, final ImdbRatingBinding metadata, final ShapeableImageView singleItemImageview, final ConstraintLayout singleProductPromoItemVideoContainer, final ConstraintLayout singlePromoLayout, final TextView title, final ImageView viewBottomGradient, final CheckBoxBinding volumeButtonLayout, final ImageView iconImage) {
        super((Object)dataBindingComponent, view, 4);
        this.description = description;
        this.includePromoActionLayout = includePromoActionLayout;
        this.includeUpcomingHolder = includeUpcomingHolder;
        this.metadata = metadata;
        this.singleItemImageview = singleItemImageview;
        this.singleProductPromoItemVideoContainer = singleProductPromoItemVideoContainer;
        this.singlePromoLayout = singlePromoLayout;
        this.title = title;
        this.viewBottomGradient = viewBottomGradient;
        this.volumeButtonLayout = volumeButtonLayout;
        this.iconImage = iconImage;
    }

    /**
     * A null argument is allowed; what it does to the views is up to the concrete subclass.
     */
    public abstract void setProduct(@Nullable final VPProduct p0);

    @NonNull
    public static MosaicGridLiteSingleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Always passes a null binding component, so unlike FeatureBoxBinding.inflate the caller
        // cannot supply one. The generic return type gives back the binding without a cast.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.mosaic_grid_lite_single_item, root, attachToRoot, null);
    }
}
