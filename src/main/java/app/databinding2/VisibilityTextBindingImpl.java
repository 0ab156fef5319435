/*
 * Binds a product detail model to an availability row: the row's visibility comes from the model's
 * upcoming visibility value, and a text view shows the model's availability text. The model is
 * registered as an observable at local field 0. Its property changes arrive in onFieldChange and
 * set dirty bits, and those bits choose which of the two view updates the next executeBindings
 * performs.
 */
package app.databinding2;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.databinding.ProductDetailView;

public final class VisibilityTextBindingImpl extends ProductAvailabilityBinding  {

    public VisibilityTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull RelativeLayout availabilityLayout, @NonNull TextView productAvailabilityHolder) {
        super(bindingComponent, root, availabilityLayout, productAvailabilityHolder);
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, which holds the model, is observed.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((ProductDetailView) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(ProductDetailView Model, int fieldId) {
        // Bit mapping: fieldId 0 or a new model gives 0x1, which refreshes both views; fieldId 2
        // gives 0x2, visibility only; fieldId 1 gives 0x4, text only. The masks in executeBindings
        // decide which bits reach which view.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside both 0xb and 0xd, so a full invalidation refreshes both the
                // visibility and the text.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (60 == variableId) {
            setModel((ProductDetailView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable ProductDetailView Model) {
        // Moves the change listener from any previous model to this one, so later property changes
        // on the new model reach onFieldChange. Passing null removes the registration.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProductDetailView model = this.model;
        java.lang.String modelAvailabilityText = null;
        int modelUpcomingVisibility = 0;

        // For example, flags 0x4 give 0x4 & 0xb = 0 and 0x4 & 0xd = 0x4, so only the text is
        // reread and set. Flags 0x2 give 0x2 & 0xb = 0x2 and 0x2 & 0xd = 0, so only the visibility
        // changes.
        if ((dirtyFlags & 0xfL) != 0) {
                // read model.upcomingVisibility
                if ((dirtyFlags & 0xbL) != 0 && model != null) {
                    // With a null model the value stays 0, which is View.VISIBLE, and the text
                    // below is set to null.
                    modelUpcomingVisibility = model.getUpcomingVisibility();
                }
                // read model.availabilityText
                if ((dirtyFlags & 0xdL) != 0 && model != null) {
                    modelAvailabilityText = model.getAvailabilityText();
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.availabilityLayout.setVisibility(modelUpcomingVisibility);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productAvailabilityHolder, modelAvailabilityText);
        }
    }
    // dirty flag
    public long dirtyFlags;
}
