/*
 * Binds a GalnoNexModelObservable to the screen's views. setVariable stores and observes the
 * model, onFieldChange turns each property change into a dirty bit, and executeBindings applies
 * only the view updates whose bits are set. The shared state is the mDirtyFlags bit set, guarded
 * by synchronizing on this, plus mModel from the base class.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.galnonex.GalnoNexModelObservable;
import app.resources.ViewIds;

public final class GalnoNexBindingImpl extends GalnoNexBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the pin-code layout id is mapped here, to binding index 6.
        sViewsWithIds.put(ViewIds.purchase_lock_pin_code_layout, 6);
    }

    /**
     * Bits 0x1 to 0x40 mark single model changes and 0x80 marks invalidateAll. Every mask in
     * executeBindings includes 0x80, so a full invalidation refreshes every view.
     */
    public long mDirtyFlags;

    public GalnoNexBindingImpl(DataBindingComponent bindingComponent, View root, ProgressBar progressBar, TextView loadingText, TextView detailsText, View forgotPincodeView, TextView pinCodeLayout, TextView titleText) {
        super(bindingComponent, root, progressBar, loadingText, detailsText, forgotPincodeView, pinCodeLayout, titleText);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed slot, holding the model registered in setVariable;
        // any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((GalnoNexModelObservable) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(GalnoNexModelObservable model, int fieldId) {
        // Each known field id sets its own bit (0 to 0x1, 101 to 0x2, 14 to 0x4, 26 to 0x8, 25 to
        // 0x10, 29 to 0x20, 56 to 0x40) and returns true, which makes the library schedule a
        // rebind. An unknown id returns false and changes nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 101) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 29) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 56) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (60 == variableId) {
            GalnoNexModelObservable model = (GalnoNexModelObservable) variable;
            // Moves observation slot 0 to the new model and unregisters the previous one; with
            // null it only stops observing.
            updateRegistration(0, model);
            this.mModel = model;
            synchronized (this) {
                // Bit 0x1 is part of every view mask, so replacing the model refreshes all bound
                // views.
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(60);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Title starts null and each visibility starts at View.VISIBLE (0). They change only when
        // the model is non-null and a matching bit is set.
        GalnoNexModelObservable model = mModel;
        String modelTitle = null;
        int titleTextVisibility = 0;
        int detailsTextVisibility = 0;
        int progressBarVisibility = 0;

        if ((dirtyFlags & 0xffL) != 0) {
            // For example, a change to field 25 sets 0x10. 0x10 & 0x91 is nonzero, so with a model
            // present the title turns INVISIBLE, but 0x10 misses 0x89, 0xa1 and 0xc1, so the other
            // values stay at their defaults.
            if (((dirtyFlags & 0x91L) != 0) && (model != null)) {
                titleTextVisibility = View.INVISIBLE;
            }
            if (((dirtyFlags & 0x89L) != 0) && (model != null)) {
                modelTitle = "";
            }
            if (((dirtyFlags & 0xa1L) != 0) && (model != null)) {
                detailsTextVisibility = View.GONE;
            }
            if (((dirtyFlags & 0xc1L) != 0) && (model != null)) {
                progressBarVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
        }
        // Mask 0x85 covers field 14, model replacement and full invalidation. The loading text is
        // cleared and shown without reading the model.
        if ((dirtyFlags & 0x85L) != 0) {
            TextViewBindingAdapter.setText(this.loadingText, null);
            this.loadingText.setVisibility(View.VISIBLE);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            this.detailsText.setVisibility(detailsTextVisibility);
        }
        if ((dirtyFlags & 0x83L) != 0) {
            TextViewBindingAdapter.setText(this.pinCodeLayout, null);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, modelTitle);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            this.titleText.setVisibility(titleTextVisibility);
        }
    }


}
