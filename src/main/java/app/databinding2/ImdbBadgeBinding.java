/*
 * Abstract data binding for a rating badge row with a badge view and three text views. It also has
 * two bindable variables, which subclasses fill through the abstract setters. The super call
 * reserves one observable field slot.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bratebex.android.vc2.view.ImdbBadge;

import app.databinding.ProductDetailView;
import product.ui.ProductPageListener;

public abstract class ImdbBadgeBinding extends ViewDataBinding {

    @NonNull
    public final ImdbBadge imdbBadge;
    @NonNull
    public final TextView flexInfo;
    @NonNull
    public final TextView imdbBadgeText;
    @NonNull
    public final TextView lbQualityBadge;
    /**
     * This field and playbackInfo are public, so assigning them directly bypasses the setters.
     */
    @Bindable
    public ProductPageListener imdbInfo;
    @Bindable
    public ProductDetailView playbackInfo;

    public ImdbBadgeBinding(final DataBindingComponent dataBindingComponent, final View view, final ImdbBadge imdbBadge, final TextView flexInfo, final TextView imdbBadgeText, final TextView lbQualityBadge) {
        super((Object)dataBindingComponent, view, 1);
        this.imdbBadge = imdbBadge;
        this.flexInfo = flexInfo;
        this.imdbBadgeText = imdbBadgeText;
        this.lbQualityBadge = lbQualityBadge;
    }

    public abstract void setImdbInfo(@Nullable final ProductPageListener p0);

    public abstract void setPlaybackInfo(@Nullable final ProductDetailView p0);
}
