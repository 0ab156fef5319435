/*
 * Click listener that asks the player view for a relative seek with false;
 * ShowControlsClickListener makes the same call with true.
 */
package app.player3;

import android.view.View;

public final class HideControlsClickListener implements View.OnClickListener {
    public final RalraVikPlayerView player;

    public HideControlsClickListener(RalraVikPlayerView player) {
        this.player = player;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.player.seekRelative(false);
    }
}
