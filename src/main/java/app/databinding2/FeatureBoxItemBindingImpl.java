/*
 * Binds a feature-box item: setFeatureItem stores a VPFrame, marks a dirty bit and requests a
 * rebind, then executeBindings copies the frame's title into fbStoreBadge and runs the nested
 * volume-button binding. One long, dirtyFlags, always touched while synchronized on this, records
 * what changed. Bit 0x1 is a change reported by the observed child at local field 0, 0x2 is a new
 * feature item and 0x4 is invalidateAll. The static tables map the included volume_image layout
 * and the other view ids to binding slot indices.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.frame.VPFrame;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class FeatureBoxItemBindingImpl extends FeatureBoxBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Sized for 23 binding slots, and the indices used below run up to 22.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        // The view at slot 0 contains the volume_image include, whose binding takes slot 2.
        sIncludes.setIncludes(0, 
                new String[] {"volume_image"},
                new int[] {2},
                new int[] {LayoutIds.volume_image});
        // Each entry maps a view id to its slot index so that view can be found by position.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.featurebox_item_video_framelayout, 3);
        sViewsWithIds.put(ViewIds.featurebox_bottom_gradient, 4);
        sViewsWithIds.put(ViewIds.featurebox_item_topgradient, 5);
        sViewsWithIds.put(ViewIds.featurebox_item_sidegradient, 6);
        sViewsWithIds.put(ViewIds.featurebox_item_radial_gradient, 7);
        sViewsWithIds.put(ViewIds.vertical_center, 8);
        sViewsWithIds.put(ViewIds.fb_details_view, 9);
        sViewsWithIds.put(ViewIds.fb_store_badge, 10);
        sViewsWithIds.put(ViewIds.featurebox_item_description, 11);
        sViewsWithIds.put(ViewIds.metadata_layout, 12);
        sViewsWithIds.put(ViewIds.featurebox_metadata_imdb_rating, 13);
        sViewsWithIds.put(ViewIds.featurebox_metadata_genres, 14);
        sViewsWithIds.put(ViewIds.featurebox_metadata_production_year, 15);
        sViewsWithIds.put(ViewIds.featurebox_metadata_age_recommendation, 16);
        sViewsWithIds.put(ViewIds.bottom_barrier, 17);
        sViewsWithIds.put(ViewIds.button_watch_and_more_info, 18);
        sViewsWithIds.put(ViewIds.watch_button, 19);
        sViewsWithIds.put(ViewIds.more_info_button, 20);
        sViewsWithIds.put(ViewIds.read_more_button, 21);
        sViewsWithIds.put(ViewIds.guideline7, 22);
    }

    public FeatureBoxItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull View barrierBottom, @NonNull View buttonWatchAndMoreInfo, @NonNull View videoFrameLayout, @NonNull TextView fbStoreBadge, @NonNull View fbDetailsView, @NonNull ConstraintLayout featureboxBottomGradient, @NonNull View featureboxItemDescription, @Nullable CheckBoxBinding volumeImage) {
        super(bindingComponent, root, barrierBottom, buttonWatchAndMoreInfo, videoFrameLayout, fbStoreBadge, fbDetailsView, featureboxBottomGradient, featureboxItemDescription, volumeImage);
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed, and any other localFieldId reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeFeatureboxItemRadialGradient((CheckBoxBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFeatureboxItemRadialGradient(CheckBoxBinding featureboxItemRadialGradient, int fieldId) {
        switch (fieldId) {
            case 0: {
                // Taking the same lock that executeBindings uses to read and clear the flags keeps
                // this bit from being lost between the read and the clear.
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                // Returning true tells the caller that this change needs a rebind.
                return true;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of ORing, so any pending bits are replaced by 0x4. That
                // still refreshes the badge, because executeBindings tests the mask 0x6 and 0x4 &
                // 0x6 is nonzero.
                dirtyFlags = 0x4L;
        }
        // Invalidating the child as well makes its views refresh on the next pass too, not only
        // this binding's views.
        volumeButtonLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here, so a caller that waits on
        // this binding also waits for the child.
        if (volumeButtonLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Handing the same owner to the child keeps its lifecycle-aware observation in step with
        // this binding.
        volumeButtonLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 31 is the only one accepted. Any other id returns false, so the caller
        // learns the variable does not belong to this binding.
        if (31 == variableId) {
            setFeatureItem((VPFrame) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFeatureItem(@Nullable VPFrame featureItem) {
        this.featureItem = featureItem;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Listeners on this binding hear about property 31 before the rebind is requested.
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means changes that arrive during this pass set fresh
        // bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        VPFrame featureItem = this.featureItem;
        // read featureItem != null ? featureItem.title : null
        java.lang.String featureItemTextTarget0JavaLangStringTitle = ((dirtyFlags & 0x6L) != 0 && featureItem != null) ? featureItem.getTitle() : null;

        // After setFeatureItem the flags are 0x2, and 0x2 & 0x6 = 0x2, so the badge text is set.
        // With only 0x1 set, 0x1 & 0x6 = 0, so the badge is left alone and only the child runs. A
        // null featureItem sets the text to null.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fbStoreBadge, featureItemTextTarget0JavaLangStringTitle);
        }
        // Runs the child's pending bindings in this same pass, so both bindings update together.
        androidx.databinding.ViewDataBinding.executeBindingsOn(volumeButtonLayout);
    }
    // dirty flag
    public long dirtyFlags;
}
