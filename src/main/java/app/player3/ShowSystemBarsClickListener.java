/*
 * Handles a tap tracked as a resume-button click on idle-timer text in the player. With a host
 * present it tracks the click for the current product, resets the idle timer start, shows the
 * system bars again, hides the idle timer layout and the player container with its loading
 * overlay, and locks the controls when the context is a ControlListener. Without a host the tap
 * does nothing.
 */
package app.player3;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import app.executor.TrackingFacade;
import app.playback.controls.ControlListener;
import app.resources.ResourceIds;
import app.tracking2.TrackingMapper;
import com.bratebex.android.vc2.model.VPProduct;
import com.bratebex.android.vc2.player.PlayerFragment;
import com.bratebex.tracking.dto.VPTrackingContentDto;
import com.bratebex.tracking.dto.VPTrackingUiDto;

public final class ShowSystemBarsClickListener implements View.OnClickListener {
    public final PlayerFragment fragment;

    public ShowSystemBarsClickListener(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PlayerFragment.PlayerHost host = this.fragment.getPlayerHost();
        if (host != null) {
            View playerView = host.playerContainer();
            PlayerModel playbackSession = this.fragment.playbackSession;
            // Tracking is skipped when there is no playback session or product, but the remaining
            // steps still run.
            if (playbackSession != null) {
                VPProduct product = playbackSession.product;
                if (product != null) {
                    PlayerFragment.PlayerHost currentHost = this.fragment.getPlayerHost();
                    // The host is read again for its creative, which is null if the host is gone.
                    VPTrackingContentDto contentDto = TrackingMapper.buildContentDto(product, currentHost != null ? currentHost.creative() : null);
                    VPTrackingUiDto uiDto = new VPTrackingUiDto(VPTrackingUiDto.Icon.IDLE_TIMER_TEXT.getValue(), VPTrackingUiDto.Location.PLAYER, null, VPTrackingUiDto.Action.PLAY, VPTrackingUiDto.Asset.CONTENT, VPTrackingUiDto.Interaction.CLICK, VPTrackingUiDto.Element.RESUME_BUTTON);
                    TrackingFacade.trackUiInteractionContent(contentDto, uiDto);
                }
            }
            // Long.MAX_VALUE puts the start far in the future, so the current time minus this
            // start stays negative until a real start is set.
            this.fragment.idleTimerStartMillis = Long.MAX_VALUE;
            Activity activity = this.fragment.getActivity();
            if (activity != null) {
                // The insets controller brings back status and navigation bars together.
                WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView()).show(WindowInsetsCompat.Type.systemBars());
            }
            if (this.fragment.idleTimerLayout != null) {
                this.fragment.idleTimerLayout.setVisibility(8);
            }
            // Visibility 8 is View.GONE, so the container and the overlay inside it take no layout
            // space.
            playerView.setVisibility(8);
            playerView.findViewById(ResourceIds.loading_view_background_overlay).setVisibility(8);
            Context context = this.fragment.getContext();
            ControlListener controlListener = null;
            // The lock is applied only when the fragment's context implements ControlListener;
            // otherwise nothing is locked.
            if (context instanceof ControlListener) {
                controlListener = (ControlListener) context;
            }
            if (controlListener != null) {
                controlListener.setLocked(true);
            }
        }
    }
}
