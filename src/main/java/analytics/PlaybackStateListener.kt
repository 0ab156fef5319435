/*
 * Watches the current analytics data as a property delegate and reacts to each change. Entering
 * Playing schedules the timer from the configuration, and leaving it cancels the timer. Each state
 * is then mapped to a player event, using ad ids to tell ad break start, end and change apart, and
 * the event is dispatched to the manager's state machine.
 */
package analytics

import app.player.event.PlayerEvent
import com.bratebex.android.player.session.stateengine.PlaybackStateModel
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class PlaybackStateListener constructor(
    private val manager: AnalyticsManager
) : ObservableProperty<AnalyticsManager.AnalyticsData?>(null) {

    override fun afterChange(
        property: KProperty<*>,
        oldValue: AnalyticsManager.AnalyticsData?,
        newValue: AnalyticsManager.AnalyticsData?
    ) {
        val state = newValue?.state?.state
        // The timer is scheduled only on the change into Playing, so repeated Playing updates
        // leave the running timer alone.
        if (newValue != null && state == PlaybackStateModel.State.Playing && state != oldValue?.state?.state) {
            manager.handler.scheduleTimerTask(newValue.cseConfiguration)
        } else if (state != PlaybackStateModel.State.Playing) {
            manager.handler.cancelTimer()
        }
        // The timer work above runs first, so a null value or state still cancels the timer but
        // dispatches nothing.
        val currentPlayerState = newValue?.state ?: return
        val oldAdId = oldValue?.state?.adState?.adId
        val newAdId = currentPlayerState.adState?.adId
        val playerEvent = when (currentPlayerState.state) {
            PlaybackStateModel.State.Buffering -> PlayerEvent.BUFFERING
            PlaybackStateModel.State.Ended -> PlayerEvent.ENDED
            is PlaybackStateModel.State.Error -> PlayerEvent.ERROR
            PlaybackStateModel.State.Paused -> PlayerEvent.PAUSE
            PlaybackStateModel.State.Playing -> when {
                // For example, old ad id null and new "a1" gives AD_BREAK_START, while "a1" then
                // "a2" gives AD_CHANGED.
                oldAdId == null && newAdId == null -> PlayerEvent.START
                oldAdId == null && newAdId != null -> PlayerEvent.AD_BREAK_START
                oldAdId != null && newAdId == null -> PlayerEvent.AD_BREAK_END
                oldAdId != newAdId -> PlayerEvent.AD_CHANGED
                else -> PlayerEvent.START
            }
            PlaybackStateModel.State.Ready -> PlayerEvent.READY
            is PlaybackStateModel.State.Seeking -> PlayerEvent.SEEK
            PlaybackStateModel.State.Stopped -> PlayerEvent.STOP
            PlaybackStateModel.State.None -> null
        }//map events
        if (playerEvent != null) {
            // Only error states carry a message; every other event is sent with an empty string.
            manager.stateMachine.dispatch(
                playerEvent,
                (currentPlayerState.state as? PlaybackStateModel.State.Error)?.message ?: ""
            )
        }
    }
}
