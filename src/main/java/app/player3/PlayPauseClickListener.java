/*
 * Play or pause button listener for PlayerFragment: every click first updates the last action
 * time, then sends pause or play through the session's controller sender.
 */
package app.player3;

import android.view.View;

import com.bratebex.android.vc2.player.PlayerFragment;

public final class PlayPauseClickListener implements View.OnClickListener {
    public final PlayerFragment fragment;
    public final boolean pause;

    public PlayPauseClickListener(PlayerFragment playerFragment, boolean pause) {
        this.fragment = playerFragment;
        this.pause = pause;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.setLastActionTime(false);
        // While the player is locked, the click only updates the action time and sends no command.
        if (!this.fragment.isPlayerLocked()) {
            if (this.pause) {
                this.fragment.getPlayerViewModel().getPlayerSession().getControllerSender().pause();
            } else {
                this.fragment.getPlayerViewModel().getPlayerSession().getControllerSender().play();
            }
        }
    }
}
