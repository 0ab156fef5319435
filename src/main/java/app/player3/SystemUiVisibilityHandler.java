/*
 * Shows the PlayerFragment's controls overlay when the system UI becomes visible again, unless the
 * bottom overlay, the sport info view or the AllaBex view is already showing.
 */
package app.player3;

import android.view.View;

import com.bratebex.android.vc2.player.PlayerFragment;

public final class SystemUiVisibilityHandler implements View.OnSystemUiVisibilityChangeListener {
    public final PlayerFragment fragment;

    public SystemUiVisibilityHandler(PlayerFragment playerFragment) {
        this.fragment = playerFragment;
    }

    @Override // android.view.View.OnSystemUiVisibilityChangeListener
    public final void onSystemUiVisibilityChange(int visibility) {
        // 0 means no system UI visibility flags are set, so the bars are shown; any set flag, or a
        // visible bottom overlay, stops here.
        if (visibility != 0 || this.fragment.isOverlayBottomVisible()) {
            return;
        }
        // The controls stay hidden while sport info or post-play is on screen.
        if ((this.fragment.sportInfoView == null || this.fragment.sportInfoView.getVisibility() != View.VISIBLE) && !this.fragment.isAllaBexShowing()) {
            this.fragment.showControlsOverlay();
        }
    }
}
