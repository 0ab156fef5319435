/*
 * Declares the abstract data-binding base for a sports-rights metadata block: a logo image, a logo
 * text and one bindable ProductDetailView, which a subclass sets through setSportsRights. The
 * static inflate builds the binding from its layout through the data-binding runtime.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.ProductDetailView;
import app.resources.LayoutIds;

public abstract class SportsRightsBinding extends ViewDataBinding {

    public static final int VIEW_ID = 0;
    // views
    @NonNull
    public final ImageView sportsRightsLogo;
    @NonNull
    public final TextView sportsRightsLogoText;
    // variables
    @Bindable
    public ProductDetailView sportsRights;

    public SportsRightsBinding(@NonNull final DataBindingComponent bindingComponent,
                                  @NonNull final View root,
                                  @NonNull final ImageView sportsRightsLogo,
                                  @NonNull final TextView sportsRightsLogoText) {
        // Reserves one observed local field slot in the base class.
        super((Object) bindingComponent, root, 1);
        this.sportsRightsLogo = sportsRightsLogo;
        this.sportsRightsLogoText = sportsRightsLogoText;
    }

    public abstract void setSportsRights(@Nullable final ProductDetailView sportsRights);

    /** Inflates sport_right_page_metadata_layout, unattached, with the default binding component. */
    @NonNull
    public static SportsRightsBinding inflate(@NonNull final LayoutInflater inflater) {
        // The cast succeeds only when the layout's generated binding is a subclass of this class.
        // With a null parent, the root gets no layout parameters from a parent.
        return (SportsRightsBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.sport_right_page_metadata_layout,
                null, false, DataBindingUtil.getDefaultComponent());
    }

}
