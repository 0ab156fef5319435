package app.player.mediasession

import android.app.Application
import kotlin.properties.ObservableProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import mediaplayer.MediaPlayer

class PlayerTypeObserver(initialValue: KClass<out MediaPlayer>,
                         private val controller: PlaybackController,
                         private val application: Application
): ObservableProperty<KClass<out MediaPlayer>>(initialValue) {

    override fun beforeChange(property: KProperty<*>, oldValue: KClass<out MediaPlayer>, newValue: KClass<out MediaPlayer>): Boolean {
        val enabled = oldValue != newValue

        if(enabled) {
            when(newValue) {
                // Only MediaPlayer can be built. Any other class is vetoed, and playerType keeps
                // its old value.
                MediaPlayer::class -> {
                    // Assigning player goes through PlayerValueObserver, which releases and
                    // reloads only if the new player differs.
                    controller.player = MediaPlayer(application, controller.playerRepository.selectForDevice(), controller.sessionStore)
                }
                else -> {
                    return false
                }
            }
        }
        return enabled
    }
}
