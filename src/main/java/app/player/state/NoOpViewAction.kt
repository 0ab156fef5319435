/*
 * A view renderer that ignores its arguments, used as PlayerState's default renderer.
 */
package app.player.state

import android.view.ViewGroup
import app.player.display.PlayerViewConfiguration

internal class NoOpViewAction : Function2<ViewGroup, PlayerViewConfiguration, Unit> {
    override fun invoke(p1: ViewGroup, p2: PlayerViewConfiguration) {}
}
