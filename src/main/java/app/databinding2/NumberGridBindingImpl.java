/*
 * Fills six detail text views from a ProductDetailView, rebinding only those whose source property
 * changed. setModel registers the model for change notifications and marks it dirty. Each property
 * notification arrives in onFieldChange and sets one bit in mDirtyFlags, while invalidateAll sets
 * bit 7. executeBindings takes and clears the flags under the lock, calls only the getters whose
 * mask matches, and passes each string to ProductInfoBindings.bindProductInfo. Bits 0 and 7 appear
 * in every mask, so a new model or a full rebind refreshes all six views.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.databinding.ProductDetailView;
import app.databinding.ProductInfoBindings;

public final class NumberGridBindingImpl extends NumberGridBinding  {

    public NumberGridBindingImpl(DataBindingComponent bindingComponent, View root, TextView countText,
            TextView fiveText, TextView fourText, TextView oneText, TextView sixText, TextView threeText,
            ConstraintLayout twoLayout) {
        super(bindingComponent, root, countText, fiveText, fourText, oneText, sixText, threeText, twoLayout);
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 7, which every mask in executeBindings includes, so all six views
                // are refreshed. Pending property bits are replaced, but they would be covered
                // anyway.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 60 is the id of the model variable; any other id returns false and changes nothing.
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
        // Registers the new model as observed local field 0 so its property notifications reach
        // onFieldChange; this replaces the listener on any previously set model. Bit 0, set below,
        // then forces all six views to rebind.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, so a notification from any other slot is ignored and causes no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((ProductDetailView) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each property id of the model to one dirty bit. 0 (the whole object) maps to bit 0; 43
     * to 0x2 (subtitle language, fourText); 47 to 0x4 (production country, threeText); 46 to 0x8
     * (participants, sixText); 42 to 0x10 (readable length, fiveText); 41 to 0x20 (rating,
     * countText); 44 to 0x40 (creators, oneText). Returning true asks for a rebind; unknown ids
     * return false.
     */
    private boolean onChangeModel(ProductDetailView Model, int fieldId) {
        // Property id 0 reports that any property may have changed, so it sets bit 0, which all
        // six masks include.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 47) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 46) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 42) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 44) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared in one locked step. A change that arrives during binding
        // therefore sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelCreatorsText = null;
        java.lang.String modelSubtitleLanguageText = null;
        java.lang.String modelParticipantsText = null;
        java.lang.String modelDurationLabelText = null;
        ProductDetailView model = mModel;
        java.lang.String modelAgeRatingLabelText = null;
        java.lang.String modelProductionCountryText = null;

        // Example: a notification for property 42 leaves dirtyFlags at 0x10. Only mask 0x91 (bits
        // 0, 4 and 7) matches, so only getReadableLength is called and only fiveText is rebound.
        if ((dirtyFlags & 0xffL) != 0) {
                // With a null model every string stays null, and each view whose mask matches is
                // still bound, with null.
                if (model != null) {
                    if ((dirtyFlags & 0xc1L) != 0) {
                        // read model.creatorsText
                        modelCreatorsText = model.getCreatorsText();
                    }
                    if ((dirtyFlags & 0xa1L) != 0) {
                        // read model.ratingText (the parental rating)
                        modelAgeRatingLabelText = model.getRatingText();
                    }
                    if ((dirtyFlags & 0x83L) != 0) {
                        // read model.subtitleLanguageText
                        modelSubtitleLanguageText = model.getSubtitleLanguageText();
                    }
                    if ((dirtyFlags & 0x89L) != 0) {
                        // read model.participantsText
                        modelParticipantsText = model.getParticipantsText();
                    }
                    if ((dirtyFlags & 0x91L) != 0) {
                        // read model.readableLength
                        modelDurationLabelText = model.getReadableLength();
                    }
                    if ((dirtyFlags & 0x85L) != 0) {
                        // read model.productionCountryText
                        modelProductionCountryText = model.getProductionCountryText();
                    }
                }
        }
        // The view updates repeat the read masks exactly, so a view is written only when its
        // string was just read, or left null for a null model.
        if ((dirtyFlags & 0xa1L) != 0) {
            ProductInfoBindings.bindProductInfo(this.countText, modelAgeRatingLabelText);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            ProductInfoBindings.bindProductInfo(this.fiveText, modelDurationLabelText);
        }
        if ((dirtyFlags & 0x83L) != 0) {
            ProductInfoBindings.bindProductInfo(this.fourText, modelSubtitleLanguageText);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            ProductInfoBindings.bindProductInfo(this.oneText, modelCreatorsText);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            ProductInfoBindings.bindProductInfo(this.sixText, modelParticipantsText);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            ProductInfoBindings.bindProductInfo(this.threeText, modelProductionCountryText);
        }
    }
    // bit 0: model, bits 1-6: model properties, bit 7: full rebind requested
    public long mDirtyFlags;
}
