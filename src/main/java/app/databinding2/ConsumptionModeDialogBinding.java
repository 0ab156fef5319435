/*
 * Data-binding class for a bottom sheet dialog with a title and a cancel view. It has no bound
 * variables, and its one rebind step fills the cancel view with a formatted string resource.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.resources.ViewIds;
import app.resources2.StringResources;

public final class ConsumptionModeDialogBinding extends BottomSheetBinding {

    /**
     * Maps the title and cancel view ids to binding indexes 2 and 3 when the class loads.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.title, 2);
        sViewsWithIds.put(ViewIds.bottom_sheet_cancel, 3);
    }

    /**
     * invalidateAll sets bit 0x1, and that is the only bit executeBindings checks.
     */
    public long mDirtyFlags;

    public ConsumptionModeDialogBinding(DataBindingComponent bindingComponent, View root, TextView textView, TextView cancelView) {
        super(bindingComponent, root, textView, cancelView);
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and cleared under the lock and the view is updated outside it, so
        // an invalidateAll arriving in between sets the bit again and schedules another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Reads the body string through the cancel view's resources and passes the literal
            // "Android" as its single format argument, so a template of "Get %s" would become "Get
            // Android".
            final String cancelViewAndroidJavaLangStringFormatStringsConsumption_mode_signup_dialog_body = String.format(cancelView.getResources().getString(StringResources.consumption_mode_signup_dialog_body), "Android");

            TextViewBindingAdapter.setText(this.cancelView, cancelViewAndroidJavaLangStringFormatStringsConsumption_mode_signup_dialog_body);
        }
    }


}
