/*
 * Tracks pending work in a dirty-flag word and keeps the nested pushNextEpisodePlayer binding in
 * step with this one. invalidateAll and executeBindings act on this binding and then on the nested
 * one. hasPendingBindings checks both, and setLifecycleOwner passes the same owner down. Changes
 * in the nested binding arrive at onFieldChange as local field 0 and set bit 0x1. The static
 * tables map view ids and one include to slots in a 20-slot view array.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.bratebex.android.vc2.view.loader_pulse.VPPulseLoader;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class PlayerControlsBindingImpl extends PlayerControlsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(20);

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // The view in slot 0 includes the subs_audio_picker layout, whose binding takes slot 7.
        // That is why slot 7 has no entry in sViewsWithIds.
        sIncludes.setIncludes(0, new String[]{"subs_audio_picker"}, new int[]{7}, new int[]{LayoutIds.subs_audio_picker});
        // Sixteen id-to-slot entries, covering slots 3 to 6 and 8 to 19.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.idle_timer_layout, 3);
        sViewsWithIds.put(ViewIds.include_player_controls, 4);
        sViewsWithIds.put(ViewIds.include_player_skip_intro, 5);
        sViewsWithIds.put(ViewIds.include_layout_push_next_episode_player, 6);
        sViewsWithIds.put(ViewIds.player_metadata, 8);
        sViewsWithIds.put(ViewIds.player_info_button, 9);
        sViewsWithIds.put(ViewIds.player_cover_image, 10);
        sViewsWithIds.put(ViewIds.player_product_title_layout, 11);
        sViewsWithIds.put(ViewIds.player_product_title, 12);
        sViewsWithIds.put(ViewIds.player_product_secondary_title, 13);
        sViewsWithIds.put(ViewIds.player_controls, 14);
        sViewsWithIds.put(ViewIds.player_controls_left_guideline, 15);
        sViewsWithIds.put(ViewIds.player_controls_bottom_guideline, 16);
        sViewsWithIds.put(ViewIds.video_is_loading_progressbar, 17);
        sViewsWithIds.put(ViewIds.ad_countdown_container, 18);
        sViewsWithIds.put(ViewIds.ad_break_countdown, 19);
    }

    /**
     * Bit 0x1 is set by a nested-binding change and 0x2 by invalidateAll. For example,
     * invalidateAll followed by a fieldId 0 change gives 2 | 1 = 3. The word is guarded by
     * synchronized(this).
     */
    public long mDirtyFlags;

    public PlayerControlsBindingImpl(DataBindingComponent component, View root, View playerBackground, View adBreakCountdown, View adCountdownContainer, View idleTimerLayout, ConstraintBinding pushNextEpisodePlayer, RelativeLayout playerControlsLayout, LinearLayout skipIntroLayout, ConstraintLayout subsAudioPicker, ImageView overlayBottom, LinearLayout controlsContainer, LinearLayout bottomGuideline, TextView controlsButtons, TextView leftGuideline, LinearLayout coverImage, VPPulseLoader infoButton) {
        super(component, root, playerBackground, adBreakCountdown, adCountdownContainer, idleTimerLayout, pushNextEpisodePlayer, playerControlsLayout, skipIntroLayout, subsAudioPicker, overlayBottom, controlsContainer, bottomGuideline, controlsButtons, leftGuideline, coverImage, infoButton);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // Runs the nested binding's pending work inside this pass, so it is not left dirty after
        // the parent has rebound.
        ViewDataBinding.executeBindingsOn(pushNextEpisodePlayer);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        // The nested binding is invalidated before requestRebind, so both have pending work when
        // the next pass runs.
        pushNextEpisodePlayer.invalidateAll();
        requestRebind();
    }

    private boolean onChangePushNextEpisodePlayer(ConstraintBinding pushNextEpisodePlayer, int fieldId) {
        // field id 0 means all properties changed
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Any other fieldId is ignored and returns false, so it requests no rebind.
        return false;
    }
    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the nested binding the same owner, so its lifecycle-aware observers follow this
        // binding's owner.
        this.pushNextEpisodePlayer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object variable)  {
        // Returns true whatever the id, without reading the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock and after this binding's own flags, so a clean parent still
        // reports work left pending in the nested binding.
        if (pushNextEpisodePlayer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the only registered field, matching the count of 1 passed to the
            // superclass. Any other id returns false.
            case 0 :
                return onChangePushNextEpisodePlayer((ConstraintBinding) object, fieldId);
        }
        return false;
    }

}
