/*
 * Player state shared across the UI: state flows for current metadata, aspect ratio, volume and
 * cast data, shared flows for events, and a replaceable renderer that render hands the view to.
 */
package app.player.state

import android.view.ViewGroup
import app.player.display.PlayerViewConfiguration
import com.bratebex.android.player.core.AspectRatio
import com.bratebex.android.player.players.system.VolumeInfoModel
import com.bratebex.android.player.session.actions.PlayerAction
import com.bratebex.android.player.session.cast.CastData
import com.bratebex.android.player.session.metadataengine.ContentMetadataModel
import com.bratebex.android.player.session.stateengine.PlaybackStateModel
import com.bratebex.android.streaming.data.models.TimelineMarker
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class PlayerState {
    /**
     * Defaults to a no-op, so render does nothing until a renderer is assigned.
     */
    var viewRenderer: Function2<ViewGroup, PlayerViewConfiguration, Unit> = NoOpViewAction()

    val contentMetadataState: MutableStateFlow<ContentMetadataModel> =
        MutableStateFlow(ContentMetadataModel())
    val aspectRatioState: MutableStateFlow<AspectRatio> = MutableStateFlow(AspectRatio.Auto)
    val volumeInfoState: MutableStateFlow<VolumeInfoModel> = MutableStateFlow(VolumeInfoModel(false, 0, 0))
    val castDataState: MutableStateFlow<CastData> = MutableStateFlow(CastData(false))

    /**
     * No replay, so late collectors miss earlier markers; one extra buffer slot lets tryEmit
     * succeed while a collector is still busy.
     */
    val playerEvents = MutableSharedFlow<TimelineMarker>(extraBufferCapacity = 1)
    /**
     * replay = 1 gives each new collector the latest playback state as soon as it subscribes.
     */
    val contentMetadataEvents: MutableSharedFlow<PlaybackStateModel> = MutableSharedFlow(replay = 1)
    val aspectRatioEvents = MutableSharedFlow<PlayerAction>(extraBufferCapacity = 1)

    fun render(view: ViewGroup, viewConfiguration: PlayerViewConfiguration) {
        viewRenderer.invoke(view, viewConfiguration)
    }

    companion object {
        @JvmStatic
        fun PlayerState.renderDefault(playerView: ViewGroup) {
            render(playerView, PlayerViewConfiguration())
        }
    }
}
