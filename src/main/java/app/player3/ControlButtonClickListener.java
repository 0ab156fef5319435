/*
 * Play or pause button listener for RalraVikPlayerView; the pause flag chooses which command goes
 * out through the player session's controller sender.
 */
package app.player3;

import android.view.View;

public final class ControlButtonClickListener implements View.OnClickListener {
    public final RalraVikPlayerView controller;
    public final boolean pause;

    public ControlButtonClickListener(RalraVikPlayerView ralraVikPlayerView, boolean pause) {
        this.controller = ralraVikPlayerView;
        this.pause = pause;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Activity time is recorded before the lock check, so even a tap the seek lock ignores
        // counts as user activity.
        this.controller.getPlayerUiViewModel().setLastActivityTime(System.currentTimeMillis());
        if (this.controller.getSeekLocked()) {
            return;
        }
        if (this.pause) {
            this.controller.getPlayerViewModel().getPlayerSession().getControllerSender().pause();
        } else {
            this.controller.getPlayerViewModel().getPlayerSession().getControllerSender().play();
        }
    }
}
