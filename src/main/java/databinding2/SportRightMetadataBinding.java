package databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.bratebex.android.R;

import app.databinding.ProductDetailView;
import app.databinding2.SportsRightsBinding;
import app.image.loader.BindingAdapters;

/**
 * Binds sport_right_page_metadata_layout, the metadata row of the sports-rights page: the rights
 * holder's logo and the page title. The navigation links list below them is found by id (slot 3).
 * Bits of dirtyFlags: 1 sportsRights, 2 full invalidate.
 */
public final class SportRightMetadataBinding extends SportsRightsBinding {

    /** The bindable id setVariable takes for sportsRights (this binding's own; no BR class holds it). */
    private static final int VARIABLE_SPORTS_RIGHTS = 120;

    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.recycler_view_nav_links, 3);
    }

    @NonNull
    public final ImageView logo;
    @NonNull
    public final TextView titleText;
    public long dirtyFlags;

    public SportRightMetadataBinding(DataBindingComponent bindingComponent, View root, ImageView logo, TextView titleText) {
        super(bindingComponent, root, logo, titleText);
        this.logo = logo;
        this.titleText = titleText;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (VARIABLE_SPORTS_RIGHTS != variableId) {
            return false;
        }
        setSportsRights((ProductDetailView) variable);
        return true;
    }

    @Override
    public void setSportsRights(@Nullable ProductDetailView sportsRights) {
        this.sportsRights = sportsRights;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(VARIABLE_SPORTS_RIGHTS);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        ProductDetailView model = sportsRights;
        // With no model, the views keep what they show.
        if (model == null || (flags & 3L) == 0L) {
            return;
        }
        titleText.setText(model.label);
        String logoUrl = model.product != null ? model.product.getImageModel().getSportsLogoUrl() : null;
        BindingAdapters.loadImage(logo, logoUrl);
    }
}
