/*
 * Acts as a one-shot wait for connectivity. Each event is marked handled before its state is
 * checked, so it is processed only once. On the first connected state, stream start is tracked if
 * a tracking type exists, and then every observer that the owner registered on this LiveData is
 * removed.
 */
package app.player3

import androidx.lifecycle.LifecycleOwner
import app.util2.Event
import app.network.NetworkStateLiveData
import app.tracking2.TrackingEvents
import com.bratebex.android.vc2.player.PlayerFragment

internal class TrackingEventHandler(
    val fragment: PlayerFragment,
    val liveData: NetworkStateLiveData,
    val owner: LifecycleOwner,
) : Function1<Event<NetworkStateLiveData.ConnectionState>, Unit> {

    override fun invoke(event: Event<NetworkStateLiveData.ConnectionState>) {
        event.takeUnless { it.hasBeenHandled }
            ?.apply { hasBeenHandled = true }
            ?.content
            ?.takeIf { it.connected }
            ?.let {
                // Without a tracking type, nothing is tracked, but the observers are still
                // removed.
                fragment.streamTrackingType?.apply {
                    TrackingEvents.trackStreamStart(fragment.playbackSession, this)
                }
                liveData.removeObservers(owner)
            }
    }
}
