/*
 * Binds one feature box item. The VPFrame variable, id 31, supplies the title that is written into
 * fbStoreBadge. The included volume_image layout in slot 2, held as volumeButtonLayout, is
 * invalidated, checked, executed and given the lifecycle owner together with this binding.
 * mDirtyFlags uses 0x1 for a whole-object change of the observed volume image binding, 0x2 for a
 * new featureItem and 0x4 for invalidateAll. executeBindings takes and clears the flags under the
 * lock, sets the text only when 0x2 or 0x4 is set, and then runs the child binding.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.frame.VPFrame;
import app.resources.ViewIds;
import app.resources.LayoutIds;

public final class FeatureBoxItemBinding extends FeatureBoxBinding {

    /**
     * 20 slots: the root, the include in slot 2 and the 17 mapped views in slots 3 to 19; slot 1
     * has no entry in either table.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(20);

    @Nullable
    public static final SparseIntArray VIEW_IDS;

    public long mDirtyFlags;

    static {
        INCLUDES.setIncludes(0, new String[]{"volume_image"}, new int[]{2}, new int[]{LayoutIds.volume_image});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(ViewIds.featurebox_item_video_framelayout, 3);
        VIEW_IDS.put(ViewIds.featurebox_bottom_gradient, 4);
        VIEW_IDS.put(ViewIds.featurebox_item_topgradient, 5);
        VIEW_IDS.put(ViewIds.vertical_center, 6);
        VIEW_IDS.put(ViewIds.fb_details_view, 7);
        VIEW_IDS.put(ViewIds.fb_store_badge, 8);
        VIEW_IDS.put(ViewIds.featurebox_item_description, 9);
        VIEW_IDS.put(ViewIds.metadata_layout, 10);
        VIEW_IDS.put(ViewIds.featurebox_metadata_imdb_rating, 11);
        VIEW_IDS.put(ViewIds.featurebox_metadata_genres, 12);
        VIEW_IDS.put(ViewIds.featurebox_metadata_production_year, 13);
        VIEW_IDS.put(ViewIds.featurebox_metadata_age_recommendation, 14);
        VIEW_IDS.put(ViewIds.bottom_barrier, 15);
        VIEW_IDS.put(ViewIds.button_watch_and_more_info, 16);
        VIEW_IDS.put(ViewIds.watch_button, 17);
        VIEW_IDS.put(ViewIds.more_info_button, 18);
        VIEW_IDS.put(ViewIds.read_more_button, 19);
    }

    public FeatureBoxItemBinding(DataBindingComponent bindingComponent, View root, View itemContainer, View bottomBarrier, View buttonWatchAndMoreInfo, TextView fbDetailsView, View fbStoreBadge, ConstraintLayout itemLayout, View featureboxItemDescription, CheckBoxBinding volumeImage) {
        super(bindingComponent, root, itemContainer, bottomBarrier, buttonWatchAndMoreInfo, fbDetailsView, fbStoreBadge, itemLayout, featureboxItemDescription, volumeImage);
    }

    @Override
    public final void setFeatureItem(@Nullable VPFrame frame) {
        // The field is stored before the dirty bit and requestRebind, so the pass that follows
        // reads the new frame. A null frame makes that pass bind a null title.
        this.featureItem = frame;
        synchronized (this) {
            this.mDirtyFlags |= 0x2;
        }
        // 31 is the same property id that setVariable dispatches on, so observers of this binding
        // are told about the change.
        this.notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (volumeButtonLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        volumeButtonLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            case 31:
                setFeatureItem((VPFrame) variable);
                return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeVolumeImage((CheckBoxBinding) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeVolumeImage(CheckBoxBinding object, int fieldId) {
        // 0x1 lies outside the 0x6 mask in executeBindings, so a volume image change only marks
        // this binding pending; the child applies its own changes.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a setter that runs during the pass sets
            // fresh bits and triggers another rebind, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VPFrame featureItem = this.featureItem;
        // For example, after setFeatureItem the flags are 0x2, 0x2 & 0x6 is 0x2, and the title is
        // rebound. After only a volume image change the flags are 0x1, the mask gives 0, and the
        // text is left as it was.
        long featureItemDirty = dirtyFlags & 0x6L;
        String title = featureItemDirty != 0L && featureItem != null ? featureItem.getTitle() : null;

        if (featureItemDirty != 0L) {
            TextViewBindingAdapter.setText(this.fbStoreBadge, title);
        }
        ViewDataBinding.executeBindingsOn(volumeButtonLayout);
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        volumeButtonLayout.setLifecycleOwner(lifecycleOwner);
    }
}
