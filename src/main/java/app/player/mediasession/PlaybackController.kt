/*
 * Holds the current player and serves it as a read-only delegated property. Its observable
 * delegates chain together. A new sourceType picks a playerType from typeRegistry, and a new
 * playerType builds a StreamingExoPlayer. A new player releases the old one and goes through
 * loadItem, which initializes it, starts a SessionObserver coroutine and attaches it to container
 * if one is set.
 */
package app.player.mediasession

import android.app.Application
import android.support.v4.media.session.MediaSessionCompat
import android.view.ViewGroup
import app.delegates.ProviderDelegate
import app.player7.PlayerControls
import app.player.display.PlayerViewConfiguration
import app.player8.StreamingConfiguration
import app.remoteconfig.StreamingConfigHolder
import analytics.AnalyticsManager
import com.bratebex.android.player.session.metadataengine.SessionMetadataUpdater
import com.bratebex.android.player.session.stateengine.StateEngine
import com.bratebex.android.streaming.data.models.PlaylistMediaItem
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import mediaplayer.DownloadConfig
import mediaplayer.StreamingExoPlayer

@Suppress("MemberVisibilityCanBePrivate")
class PlaybackController internal constructor(
    application: Application,
    analytics: ProviderDelegate,
    val mediaSession: MediaSessionCompat,
    val metadataEngine: SessionMetadataUpdater,
    val stateEngine: StateEngine,
    val streamingInfo: AnalyticsManager,
    val sessionStore: (String) -> DownloadConfig?
) : ReadOnlyProperty<Any?, PlayerControls> {

    val playerRepository = StreamingConfigHolder.config ?: StreamingConfiguration()
    /**
     * Both player types map to the same class, so switching sourceType between them gives
     * playerType an equal value and no new player is built.
     */
    val typeRegistry = mapOf(
        PlaylistMediaItem.PlayerType.Standard to StreamingExoPlayer::class,
        PlaylistMediaItem.PlayerType.Alternative to StreamingExoPlayer::class
    )
    var renderOptions = PlayerViewConfiguration()

    private val coroutineScope: CoroutineScope by analytics

    var playbackJob: Job? = null
    var container: ViewGroup? = null

    var player by PlayerValueObserver(this, application, StreamingExoPlayer(application, playerRepository.selectForDevice(), sessionStore))
    var sourceType by SourceTypeObserver(PlaylistMediaItem.PlayerType.Standard, this)
    /**
     * Needs typeRegistry and sourceType set first, and throws if the type has no entry.
     */
    var playerType by PlayerTypeObserver(typeRegistry[sourceType]!!, this, application)

    /**
     * Initial delegate values fire no callbacks, so the first player is loaded here; container is
     * still null, so nothing is attached.
     */
    init {
        loadItem(application, item = getCurrentItem())
    }

    fun getCurrentItem() = player

    fun loadItem(application: Application, item: PlayerControls) {
        item.initialize(application)

        playbackJob = coroutineScope.launch {
            SessionObserver(this, this@PlaybackController, item).observe()
        }
        container?.also { getCurrentItem().attachView(it, renderOptions) }
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): PlayerControls {
        return getCurrentItem()
    }
}
