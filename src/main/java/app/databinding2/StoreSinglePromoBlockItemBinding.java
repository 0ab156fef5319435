/*
 * Abstract data-binding base for a single promo block in the store. It keeps plain views, four
 * nested bindings for included layouts, and the bound product in mProduct, leaving setProduct to
 * the subclass. The constructor's parameter names differ from the field names, so the assignments
 * there decide which argument lands in which field. Subclasses index the nested bindings through
 * those fields when they write product data.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bratebex.android.vc2.model.VPProduct;

public abstract class StoreSinglePromoBlockItemBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final UpcomingEventBinding promoActionLayout;
    @NonNull
    public final ConstraintLayout upcomingHolder;
    @NonNull
    public final ConstraintLayout metadata;
    @NonNull
    public final TextView singleProductPromoVideo;
    @NonNull
    public final ImageView singlePromoLayout;
    @NonNull
    public final TextView title;
    @NonNull
    public final ProductButtonsBinding description;
    @NonNull
    public final ImdbRatingBinding singleProductPromoImageview;
    @NonNull
    public final CheckBoxBinding titleBlock;
    @NonNull
    public final ImageView viewBottomGradient;
    /**
     * Written by the subclass's setProduct and read back when bindings execute.
     */
    @Bindable
    public VPProduct mProduct;
    @NonNull
    public final View guideline;

    static {
        DEFAULT_VALUE = 0;
    }

    public StoreSinglePromoBlockItemBinding(DataBindingComponent bindingComponent, View root, TextView titleJr, ProductButtonsBinding descriptionJr, View guideline, UpcomingEventBinding promoActionLayout, ImdbRatingBinding includeSingleProductPromoImageview, ConstraintLayout upcomingHolder, ConstraintLayout metadata, TextView singleProductPromoVideo, ImageView singlePromoLayout, CheckBoxBinding titleBlock, ImageView viewBottomGradient) {
        // The 4 reserves four local observable field slots, numbered 0 to 3, matching the cases
        // that onFieldChange handles in the implementation.
        super((Object) bindingComponent, root, 4);
        // titleJr becomes title and descriptionJr becomes description; the implementation's text
        // assignments depend on this mapping.
        this.title = titleJr;
        this.description = descriptionJr;
        this.guideline = guideline;
        this.promoActionLayout = promoActionLayout;
        // The includeSingleProductPromoImageview argument is the rating binding, stored as
        // singleProductPromoImageview.
        this.singleProductPromoImageview = includeSingleProductPromoImageview;
        this.upcomingHolder = upcomingHolder;
        this.metadata = metadata;
        this.singleProductPromoVideo = singleProductPromoVideo;
        this.singlePromoLayout = singlePromoLayout;
        this.titleBlock = titleBlock;
        this.viewBottomGradient = viewBottomGradient;
    }

    public abstract void setProduct(@Nullable VPProduct product);
}
