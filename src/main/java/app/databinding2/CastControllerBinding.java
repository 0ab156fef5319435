/*
 * Binds the cast mini-controller layout, which has no data variables. The public constructor
 * gathers the root's views into a 28-slot array using VIEW_IDS. The private constructor hands
 * selected slots to the superclass fields, clears their tags, attaches the binding to the root and
 * marks it dirty. Because executeBindings only clears mDirtyFlags, hasPendingBindings reports true
 * from construction until the first bind pass, and again after each invalidateAll. Every read and
 * write of mDirtyFlags happens under the instance lock.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bratebex.android.chromecast.view.VPCastMiniControllerLayout;

import app.resources.ViewIds;

public final class CastControllerBinding extends CastMiniControllerBinding {
    /**
     * Maps each view id to its slot in the bindings array. Slots 0 to 2 have no entry here, yet
     * the private constructor still reads them as the root layout, a FrameLayout and a
     * ConstraintLayout.
     */
    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(ViewIds.include_player_skip, 3);
        VIEW_IDS.put(ViewIds.include_cast_player, 4);
        VIEW_IDS.put(ViewIds.subs_audio_picker, 5);
        VIEW_IDS.put(ViewIds.expanded_controls_backdrop, 6);
        VIEW_IDS.put(ViewIds.product_image_top_gradient, 7);
        VIEW_IDS.put(ViewIds.product_image_bottom_gradient, 8);
        VIEW_IDS.put(ViewIds.cast_expanded_loading_progressbar, 9);
        VIEW_IDS.put(ViewIds.cast_expanded_toolbar_icons, 10);
        VIEW_IDS.put(ViewIds.expanded_controls_subtitle_button, 11);
        VIEW_IDS.put(ViewIds.cast_mini_controller_layout, 12);
        VIEW_IDS.put(ViewIds.cast_mini_controller_playback_layout, 13);
        VIEW_IDS.put(ViewIds.cast_mini_controller_play_layout, 14);
        VIEW_IDS.put(ViewIds.mini_controller_play_pause_toggle, 15);
        VIEW_IDS.put(ViewIds.cast_mini_controller_loading_bar, 16);
        VIEW_IDS.put(ViewIds.cast_mini_controller_seek_buttons, 17);
        VIEW_IDS.put(ViewIds.mini_controller_seek_rewind, 18);
        VIEW_IDS.put(ViewIds.mini_controller_seek_forward, 19);
        VIEW_IDS.put(ViewIds.cast_mini_controller_skip_intro_layout, 20);
        VIEW_IDS.put(ViewIds.cast_mini_skip_intro_ff_button, 21);
        VIEW_IDS.put(ViewIds.cast_mini_controller_text_layout, 22);
        VIEW_IDS.put(ViewIds.cast_mini_controller_title, 23);
        VIEW_IDS.put(ViewIds.cast_mini_status_text, 24);
        VIEW_IDS.put(ViewIds.cast_mini_controller_watched_progressbar, 25);
        VIEW_IDS.put(ViewIds.mini_controller_expand_icon, 26);
        VIEW_IDS.put(ViewIds.cast_expanded_status_text, 27);
    }

    /**
     * Starts with all bits set, so the binding already counts as pending before the constructor's
     * invalidateAll replaces the value with 1.
     */
    public long mDirtyFlags = -1L;

    public CastControllerBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 28 is the slot count, one more than the highest slot, 27, in VIEW_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, null, VIEW_IDS));
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so nothing is stored and every id is reported as handled.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // There are no expressions to evaluate; clearing the flag is what ends the pending state.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    private CastControllerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed by field, not in slot order: 9 loading progress bar, 27 status text,
        // 10 toolbar icons, 1 the frame layout as container, 16 loading bar.
        super(bindingComponent, root, (VPCastMiniControllerLayout) bindings[0], (View) bindings[9], (View) bindings[27], (View) bindings[10], (View) bindings[1], (View) bindings[16]);
        // Clears the tags on the three mapped container views. setRootTag then links the root to
        // this binding before invalidateAll schedules the first pass.
        this.castMiniControllerLayout.setTag(null);
        ((FrameLayout) bindings[1]).setTag(null);
        ((ConstraintLayout) bindings[2]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

}
