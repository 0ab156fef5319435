package app.player3;

import android.view.View;

/**
 * Shared by the play and pause buttons of the cell player. The pause flag chooses which action
 * runs.
 */
public final class ControlButtonClickListener implements View.OnClickListener {
    public final RalraVikPlayerView controller;
    public final boolean pause;

    public ControlButtonClickListener(RalraVikPlayerView ralraVikPlayerView, boolean z) {
        this.controller = ralraVikPlayerView;
        this.pause = z;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PlayerViewModel playerViewModel = this.controller.getPlayerUiViewModel();
        // Activity time is updated before the restriction check, so blocked taps still reset idle
        // tracking.
        playerViewModel.setLastActivityTime(System.currentTimeMillis());
        if (this.controller.getRestricted()) {
            return;
        }
        if (this.pause) {
            this.controller.getPlayerViewModel().getPlayerSession().getControllerSender().pause();
        } else {
            this.controller.getPlayerViewModel().getPlayerSession().getControllerSender().play();
        }
    }
}
