/*
 * Exposes the views of the player controls layout as public final fields, one of them a nested
 * ConstraintBinding rather than a plain view. PlayerControlsBindingImpl extends this class and
 * adds the rebinding logic. It forwards executeBindings, invalidateAll, hasPendingBindings and the
 * lifecycle owner to that nested binding. The constructor only stores references and reserves one
 * observed local field.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bratebex.android.vc2.view.loader_pulse.VPPulseLoader;

public abstract class PlayerControlsBinding extends ViewDataBinding {

    @NonNull
    public final View playerBackground;

    @NonNull
    public final View adBreakCountdown;

    @NonNull
    public final View adCountdownContainer;

    @NonNull
    public final View idleTimerLayout;

    /**
     * Nested binding that the subclass observes as local field 0. Its changes reach onFieldChange
     * in PlayerControlsBindingImpl.
     */
    @NonNull
    public final ConstraintBinding pushNextEpisodePlayer;

    @NonNull
    public final RelativeLayout playerControlsLayout;

    @NonNull
    public final LinearLayout skipIntroLayout;

    @NonNull
    public final ConstraintLayout subsAudioPicker;

    @NonNull
    public final ImageView overlayBottom;

    @NonNull
    public final LinearLayout controlsContainer;

    @NonNull
    public final LinearLayout bottomGuideline;

    @NonNull
    public final TextView controlsButtons;

    @NonNull
    public final TextView leftGuideline;

    public PlayerControlsBinding(DataBindingComponent _bindingComponent, View _root, View playerBackground, View adBreakCountdown, View adCountdownContainer, View idleTimerLayout, ConstraintBinding pushNextEpisodePlayer, RelativeLayout playerControlsLayout, LinearLayout skipIntroLayout, ConstraintLayout subsAudioPicker, ImageView overlayBottom, LinearLayout controlsContainer, LinearLayout bottomGuideline, TextView controlsButtons, TextView leftGuideline, LinearLayout coverImage, VPPulseLoader infoButton) {
        // A local field count of 1 reserves one observer slot, which the subclass uses for
        // pushNextEpisodePlayer.
        super((Object) _bindingComponent, _root, 1);
        this.playerBackground = playerBackground;
        this.adBreakCountdown = adBreakCountdown;
        this.adCountdownContainer = adCountdownContainer;
        this.idleTimerLayout = idleTimerLayout;
        this.pushNextEpisodePlayer = pushNextEpisodePlayer;
        this.playerControlsLayout = playerControlsLayout;
        this.skipIntroLayout = skipIntroLayout;
        this.subsAudioPicker = subsAudioPicker;
        this.overlayBottom = overlayBottom;
        this.controlsContainer = controlsContainer;
        this.bottomGuideline = bottomGuideline;
        this.controlsButtons = controlsButtons;
        this.leftGuideline = leftGuideline;
        this.coverImage = coverImage;
        this.infoButton = infoButton;
    }

    /**
     * Declared after the constructor but still final, so Java requires the constructor to assign
     * it, which it does.
     */
    @NonNull
    public final LinearLayout coverImage;

    @NonNull
    public final VPPulseLoader infoButton;

}
