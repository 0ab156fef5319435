/*
 * Observable delegate behind the controller's player that swaps players: the old one is torn down
 * before the change and the new one is loaded after it.
 */
package app.player.mediasession

import android.app.Application
import app.player7.PlayerControls
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class PlayerValueObserver(private val controller: PlaybackController,
                          private val application: Application,
                          initialValue: PlayerControls
): ObservableProperty<PlayerControls>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: PlayerControls, newValue: PlayerControls) {
        controller.loadItem(application, newValue)
    }

    override fun beforeChange(property: KProperty<*>, oldValue: PlayerControls, newValue: PlayerControls): Boolean {
        val enabled = newValue != oldValue

        if(enabled) {
            // The stored value is not yet updated, so this releases the old player; its job is
            // cancelled here because loadItem overwrites playbackJob.
            controller.getCurrentItem().release()
            controller.playbackJob?.cancel()
        }
        return enabled
    }
}
