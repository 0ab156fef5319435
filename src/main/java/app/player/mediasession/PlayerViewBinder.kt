package app.player.mediasession

import android.view.ViewGroup
import app.player.display.PlayerViewConfiguration

internal class PlayerViewBinder(val session: StreamingMediaSession) :
    (ViewGroup, PlayerViewConfiguration) -> Unit {
    override fun invoke(view: ViewGroup, viewConfiguration: PlayerViewConfiguration) {
        // The container and options are stored on the controller before currentItem renders, so
        // the controller keeps them.
        session.playbackController.apply {
            container = view
            renderOptions = viewConfiguration
            currentItem.render(view, viewConfiguration)
        }
    }
}
