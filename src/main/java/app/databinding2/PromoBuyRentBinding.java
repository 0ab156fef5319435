/*
 * Binds a VPProduct to a row of product buttons by setting the visibility of the superclass's
 * promoMyList view from the product's user data. setProduct and invalidateAll set bits in
 * dirtyFlags and request a rebind. executeBindings reads and clears those bits under the object's
 * lock, then recomputes the starred state when either bit is set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.DataBindingComponent;

import app.image.loader.BindingAdapters;
import app.resources.ResourceIds;

import com.google.android.material.button.MaterialButton;
import com.bratebex.android.vc2.model.VPProduct;
import com.bratebex.networkV2.api.dto.product.user.VPProductUserData;

/**
 * Shows promoMyList only when the bound product is starred by the user.
 */
public final class PromoBuyRentBinding extends ProductButtonsBinding {

    /**
     * Maps five view ids that have no binding tags to slots 2 through 6 of the bindings array.
     */
    @Nullable
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(ResourceIds.ViewIds.promo_buy_rent_layout, 2);
        VIEW_IDS.put(ResourceIds.ViewIds.rent_button, 3);
        VIEW_IDS.put(ResourceIds.ViewIds.buy_button, 4);
        VIEW_IDS.put(ResourceIds.ViewIds.watch_button, 5);
        VIEW_IDS.put(ResourceIds.ViewIds.promo_info, 6);
    }
    // dirty flags
    public long dirtyFlags;

    /**
     * dirtyFlags has no initial value and the constructor does not call invalidateAll, so nothing
     * binds until setProduct or invalidateAll runs.
     */
    public PromoBuyRentBinding(DataBindingComponent bindingComponent,
                               View root,
                               MaterialButton buyButton,
                               Flow buyRentFlow,
                               MaterialButton rentButton,
                               MaterialButton watchButton,
                               MaterialButton promoInfo,
                               MaterialButton promoInfoButton) {
        // All six views are passed straight to the superclass; this class keeps no view fields of
        // its own.
        super(bindingComponent, root, buyButton, buyRentFlow, rentButton, watchButton,
                promoInfo, promoInfoButton);
    }

    @Override
    public final void setProduct(@Nullable VPProduct product) {
        this.mProduct = product;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return (dirtyFlags != 0);
        }
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final VPProduct product = this.mProduct;

        final long bitFlags = dirtyFlags & 0x3L;
        final boolean productIsStarred;
        if (bitFlags != 0) {
            // A null product, or a product without user data, counts as not starred, so
            // promoMyList is hidden. Example: setProduct with a starred product leaves bitFlags at
            // 1, and true is passed to setVisible.
            final VPProductUserData userData = product != null ? product.getProductUserData() : null;
            productIsStarred = userData != null && userData.isStarred();
        } else {
            productIsStarred = false;
        }

        if (bitFlags != 0) {
            BindingAdapters.setVisible(promoMyList, productIsStarred);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Only id 69, the id setProduct passes to notifyPropertyChanged, routes to setProduct; any
        // other id returns false.
        if (69 == variableId) {
            setProduct((VPProduct) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }
}
