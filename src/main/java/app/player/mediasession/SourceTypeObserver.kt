package app.player.mediasession

import com.bratebex.android.streaming.data.models.PlaylistMediaItem
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class SourceTypeObserver(initialValue: PlaylistMediaItem.PlayerType,
                         private val controller: PlaybackController
): ObservableProperty<PlaylistMediaItem.PlayerType>(initialValue) {

    override fun beforeChange(property: KProperty<*>, oldValue: PlaylistMediaItem.PlayerType, newValue: PlaylistMediaItem.PlayerType): Boolean {
        val enabled = oldValue != newValue

        if(enabled) {
            // Every PlayerType needs a typeRegistry entry. A missing one throws here and
            // sourceType keeps its old value.
            val next = controller.typeRegistry[newValue]!!
            // Both registered types map to the same class, so PlayerTypeObserver sees no change.
            controller.playerType = next
        }
        return enabled
    }
}
