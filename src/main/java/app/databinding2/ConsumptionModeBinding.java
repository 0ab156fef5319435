/*
 * Data binding for the consumption-mode bottom sheet. Its constructors map the layout's views into
 * an index array and pass them to the superclass, then call invalidateAll, which sets the single
 * dirty bit and schedules a rebind. executeBindings then takes and clears the flags under a lock
 * and fills the section text from a formatted string resource. The binding has no variables and no
 * observed fields, so only invalidateAll can schedule a rebind.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.resources.ViewIds;
import app.resources2.StringResources;

public final class ConsumptionModeBinding extends BottomSheetConsumptionModeProductPageBinding {

    // Static data
    @Nullable
    public static final SparseIntArray sViewIds;

    // Binding flags
    public long dirtyFlags = -1L;

    static {
        // Maps view ids to slots in the array that mapBindings returns; slots 0 and 1 are not
        // listed here and are filled from the layout's binding tags instead.
        sViewIds = new SparseIntArray();
        sViewIds.put(ViewIds.title, 2);
        sViewIds.put(ViewIds.my_list_layout, 3);
        sViewIds.put(ViewIds.my_list_image, 4);
        sViewIds.put(ViewIds.my_list, 5);
        sViewIds.put(ViewIds.cancel, 6);
    }

    /**
     * Maps the views before delegating, because Java cannot compute a local value ahead of a
     * this(...) call.
     */
    public ConsumptionModeBinding(@NonNull View mainView, @Nullable DataBindingComponent bindingComponent) {
        this(mainView, bindingComponent, mapViews(bindingComponent, mainView));
    }

    private ConsumptionModeBinding(View mainView, DataBindingComponent bindingComponent, Object[] views) {
        // Slots 3, 4 and 6 come from sViewIds and slots 0 and 1 from binding tags, while slots 2
        // and 5 are mapped but not kept; a layout whose views differ in class fails here with
        // ClassCastException.
        super(
            bindingComponent,
            mainView,
            ((TextView) views[6]), //cancel
            ((TextView) views[1]), //section_text
            ((ImageView) views[4]), //my_list_image
            ((LinearLayout) views[3]) //my_list_layout
        );

        // Clear the tags of the bound views
        sectionText.setTag(null);
        ((LinearLayout) views[0]).setTag(null);
        // Links the root view back to this binding so the library can find the binding from the
        // view.
        setRootTag(mainView);
        // Schedules the first bind so the section text is set without any caller asking for it.
        invalidateAll();
    }

    // Maps the layout's views by index, once per binding
    private static Object[] mapViews(DataBindingComponent bindingComponent, View mainView) {
        // The 7 is the array size, one above the highest index 6; null means no included layouts.
        return ViewDataBinding.mapBindings(bindingComponent, mainView, 7, null, sViewIds);
    }

    @Override
    public final boolean onFieldChange(
        int localFieldId,
        Object object,
        int fieldId
    ) {
        // No field is observed, so no field change ever causes a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Caching field data
        long dirtyFlags = 0L;

        synchronized (this) {
            // Reading and clearing in one locked step means an invalidateAll that runs after this
            // sets the bit again and is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Setting values
        if ((dirtyFlags & 0x1L) != 0) {
            // The resource's placeholder is filled with "Android"; for example, a string "Watch on
            // %s" gives "Watch on Android".
            TextView consumptionMode = this.sectionText;
            //bind the String from resources with one String parameter from code
            String mContentSectionText = String.format(consumptionMode.getResources().getString(StringResources.consumption_mode_section_text), "Android");
            TextViewBindingAdapter.setText(consumptionMode, mContentSectionText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock that executeBindings and invalidateAll use when writing
            // the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        // Notify all changes
        synchronized (this) {
            dirtyFlags = 1;
        }

        // Queues executeBindings to run later instead of running it now.
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // The value is ignored and true is returned for any variable id.
        return true;
    }
}
