/*
 * Holds product metadata views as public final fields: plain views, three nested TextBinding
 * objects and three nested CountItemBinding objects. It also holds two bindable variables, a
 * ProductPageListener and a ProductDetailView. Subclasses implement the two setters, which are how
 * new values are handed to the binding. The constructor only stores references and reserves seven
 * observed local fields.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

import app.databinding.ProductDetailView;
import product.ui.ProductPageListener;

public abstract class ProductMetadataInfoBinding extends ViewDataBinding {

    @NonNull
    public final TextBinding headerLayout;

    @Bindable
    public ProductPageListener productDetails;

    @NonNull
    public final FlexboxLayout durationBox;

    @NonNull
    public final FlexboxLayout endBox;

    @NonNull
    public final CountItemBinding flexInfoLayout;

    @Bindable
    public ProductDetailView extraInfo;

    @NonNull
    public final CountItemBinding flexInfoExtra;

    @NonNull
    public final ImageView hdIcon;

    @NonNull
    public final ImageView pgIcon;

    @NonNull
    public final TextView sportsLogo;

    @NonNull
    public final TextView sportsRightsLogo;

    @NonNull
    public final TextBinding imdbRating;

    @NonNull
    public final TextView liveIndicator;

    @NonNull
    public final CountItemBinding logosBarrier;

    @NonNull
    public final TextBinding productGenre;

    public ProductMetadataInfoBinding(DataBindingComponent _bindingComponent, View _root, TextBinding headerLayout, FlexboxLayout durationBox, FlexboxLayout endBox, CountItemBinding flexInfoLayout, CountItemBinding flexInfoExtra, ImageView hdIcon, ImageView pgIcon, TextView sportsLogo, TextView sportsRightsLogo, TextBinding imdbRating, TextView liveIndicator, CountItemBinding logosBarrier, TextBinding productGenre) {
        // A local field count of 7 reserves seven observer slots. How they map to the nested
        // bindings and variables is decided by the subclass.
        super((Object) _bindingComponent, _root, 7);
        this.headerLayout = headerLayout;
        this.durationBox = durationBox;
        this.endBox = endBox;
        this.flexInfoLayout = flexInfoLayout;
        this.flexInfoExtra = flexInfoExtra;
        this.hdIcon = hdIcon;
        this.pgIcon = pgIcon;
        this.sportsLogo = sportsLogo;
        this.sportsRightsLogo = sportsRightsLogo;
        this.imdbRating = imdbRating;
        this.liveIndicator = liveIndicator;
        this.logosBarrier = logosBarrier;
        this.productGenre = productGenre;
    }

    public abstract void setProductDetails(@Nullable ProductPageListener productDetails);

    public abstract void setExtraInfo(@Nullable ProductDetailView extraInfo);

}
