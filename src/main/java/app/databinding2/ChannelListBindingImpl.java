/*
 * Binds a channel list screen that has no data variables. VIEW_IDS places 15 views in slots 2 and
 * 4 to 17 of an 18-slot array, and INCLUDES records one included layout in slot 3. A child
 * binding, fragmentRalraVikChannelListRecycler, is driven in step with this one: invalidateAll,
 * hasPendingBindings, executeBindings and setLifecycleOwner each forward to it. Its own dirty
 * state is mDirtyFlags, which invalidateAll sets to 0x2 and which gains 0x1 when the observed
 * controlsTouchArea binding in field slot 0 reports a whole-object change.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.resources.ViewIds;
import app.resources.LayoutIds;

public final class ChannelListBindingImpl extends ChannelListBinding {

    /**
     * Sized to match the 18 slots; index 0 in setIncludes places the include inside the root
     * layout.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(18);

    @Nullable
    public static final SparseIntArray VIEW_IDS;

    public long mDirtyFlags;

    static {
        INCLUDES.setIncludes(0, new String[]{"subs_audio_picker"}, new int[]{3}, new int[]{LayoutIds.subs_audio_picker});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(ViewIds.player_controls_include, 2);
        VIEW_IDS.put(ViewIds.view_stub_surfaceview, 4);
        VIEW_IDS.put(ViewIds.player_gradient, 5);
        VIEW_IDS.put(ViewIds.fragment_tve_cell_channel_recycler, 6);
        VIEW_IDS.put(ViewIds.fragment_tve_cell_toolbar, 7);
        VIEW_IDS.put(ViewIds.player_controls_left_guideline, 8);
        VIEW_IDS.put(ViewIds.player_controls_bottom_guideline, 9);
        VIEW_IDS.put(ViewIds.player_channel_icon, 10);
        VIEW_IDS.put(ViewIds.player_program_title, 11);
        VIEW_IDS.put(ViewIds.controls_touch_area, 12);
        VIEW_IDS.put(ViewIds.fragment_tve_cell_goto_grid_button, 13);
        VIEW_IDS.put(ViewIds.fragment_tve_cell_channel_list_recycler, 14);
        VIEW_IDS.put(ViewIds.channel_list_group, 15);
        VIEW_IDS.put(ViewIds.fragment_tve_cell_error_message, 16);
        VIEW_IDS.put(ViewIds.fragment_tve_cell_loading_pulse, 17);
    }

    /**
     * Only forwards already-resolved views to the superclass; this class does not call mapBindings
     * itself.
     */
    public ChannelListBindingImpl(DataBindingComponent bindingComponent, View root, View channelListGroup, ConstraintLayout playerControlsLayout, ConstraintBinding controlsTouchArea, View channelListRecycler, View channelRecycler) {
        super(bindingComponent, root, channelListGroup, playerControlsLayout, controlsTouchArea, channelListRecycler, channelRecycler);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending child makes this binding pending too, even when its own flags are zero.
        if (fragmentRalraVikChannelListRecycler.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well makes the next pass rebind the whole tree.
        fragmentRalraVikChannelListRecycler.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeControlsTouchArea((ConstraintBinding) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeControlsTouchArea(ConstraintBinding object, int fieldId) {
        // Field id 0 stands for a whole-object change; any other property id from the touch-area
        // binding is ignored and returns false.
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(fragmentRalraVikChannelListRecycler);
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the same owner ties the child's lifecycle-aware observers to the same lifecycle
        // as this binding.
        fragmentRalraVikChannelListRecycler.setLifecycleOwner(lifecycleOwner);
    }
}
