/*
 * Observable delegate behind playerType that builds a new StreamingExoPlayer when the player class
 * changes and assigns it to the controller's player.
 */
package app.player.mediasession

import android.app.Application
import kotlin.properties.ObservableProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import mediaplayer.StreamingExoPlayer

class PlayerTypeObserver(initialValue: KClass<out StreamingExoPlayer>,
                         private val controller: PlaybackController,
                         private val application: Application
): ObservableProperty<KClass<out StreamingExoPlayer>>(initialValue) {

    /**
     * Returns true only when the class changes to StreamingExoPlayer; an equal class also returns
     * false. The new player is assigned before playerType itself updates, which sets off
     * PlayerValueObserver's release and loadItem.
     */
    override fun beforeChange(property: KProperty<*>, oldValue: KClass<out StreamingExoPlayer>, newValue: KClass<out StreamingExoPlayer>): Boolean {
        val enabled = oldValue != newValue

        if(enabled) {
            when(newValue) {
                // Only StreamingExoPlayer can be built. Any other class is vetoed, and playerType keeps
                // its old value.
                StreamingExoPlayer::class -> {
                    controller.player = StreamingExoPlayer(application, controller.playerRepository.selectForDevice(), controller.sessionStore)
                }
                else -> {
                    return false
                }
            }
        }
        return enabled
    }
}
