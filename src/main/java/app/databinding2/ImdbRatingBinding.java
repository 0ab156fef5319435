/*
 * Abstract binding for a rating row: a flexbox layout, a badge view and a rating text view, plus a
 * bindable product whose setter a concrete subclass implements.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.bratebex.android.vc2.model.VPProduct;
import com.bratebex.android.vc2.view.ImdbBadge;

// Databinding
public abstract class ImdbRatingBinding extends ViewDataBinding {
    @Bindable
    public VPProduct product;

    @NonNull
    public final FlexboxLayout flexLayout;
    @NonNull
    public final ImdbBadge imdbBadge;
    @NonNull
    public final TextView imdbRating;

    public ImdbRatingBinding(DataBindingComponent bindingComponent, View root, FlexboxLayout flexLayout,
                             ImdbBadge flexInfo, TextView imdbRating) {
        // 0 local observable fields, so no field-change listeners are registered here.
        super((Object)bindingComponent, root, 0);
        this.flexLayout = flexLayout;
        // The constructor parameter flexInfo is the badge, stored as imdbBadge.
        this.imdbBadge = flexInfo;
        this.imdbRating = imdbRating;
    }

    public abstract void setProduct(@Nullable VPProduct product);
}
