package app.player3;

import android.view.View;

public final class ShowControlsClickListener implements View.OnClickListener {
    public final RalraVikPlayerView player;

    public ShowControlsClickListener(RalraVikPlayerView player) {
        this.player = player;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Calls seekRelative with true. HideControlsClickListener passes false.
        this.player.seekRelative(true);
    }
}
