package app.player.mediasession

import android.view.ViewGroup
import app.player.display.PlayerViewConfiguration

internal class PlayerViewBinder(val session: StreamingMediaSession) :
    (ViewGroup, PlayerViewConfiguration) -> Unit {
    override fun invoke(view: ViewGroup, viewConfiguration: PlayerViewConfiguration) {
        // The container and options are stored on the controller before the current item attaches the view, so
        // the controller keeps them.
        session.playbackController.apply {
            container = view
            renderOptions = viewConfiguration
            getCurrentItem().attachView(view, viewConfiguration)
        }
    }
}
