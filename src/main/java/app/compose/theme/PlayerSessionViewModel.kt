package app.compose.theme

import android.app.Application

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel

import com.bratebex.android.player.session.model.CustomCommandData

import app.cse.CSERepository
import app.delegates.ProviderDelegate
import app.managedevices.ResumeEffectLambda
import app.player.mediasession.StreamingMediaSession
import app.genre.StateReaderProvider
import mediaplayer.DownloadConfig
import com.bratebex.android.player.session.model.toBundle
import com.bratebex.android.player.session.metadataengine.ContentMetadataModel
import app.network.NetworkStateLiveData
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class PlayerSessionViewModel(
    application: Application, cseRepository: CSERepository
) : ViewModel() {
    /**
     * Stays null until assigned from outside.
     */
    var connector: ((String) -> DownloadConfig?)? = null
    // Set when the screen pauses so the session is reloaded on the next resume
    var reloadPending = false
    var playerEventCallback: ((app.playback.controls.PlayerEventListener.PlayerEvent, Map<String, Any>?) -> Unit)? = null
    /**
     * Built with this view model, so the session lives until onCleared.
     */
    val playerSession = StreamingMediaSession(
        application,
        ResumeEffectLambda(this, 2) as (String) -> DownloadConfig?,
        cseRepository,
        ProviderDelegate(StateReaderProvider(this, 2))
    )
    /** The content metadata the player screen has taken in, for its views to bind (onEmitted). */
    val emittedMetadata = MutableSharedFlow<ContentMetadataModel>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    fun onEmitted(metadata: ContentMetadataModel) {
        emittedMetadata.tryEmit(metadata)
    }

    /** The network's state, which the player screen watches after a playback error to retry. */
    internal val downloadState by lazy { NetworkStateLiveData(application) }

    /**
     * Sends the release command once the view model is cleared; nothing is sent when
     * transportControls is null.
     */
    override fun onCleared() {
        super.onCleared()
        val data: CustomCommandData = CustomCommandData.ReleaseCommand()
        playerSession.controllerSender.transportControls?.sendCustomAction(data.commandName, data.toBundle())
    }
    companion object {
        @JvmStatic
        fun observeLifecycle(
            viewModel: PlayerSessionViewModel, lifecycle: Lifecycle
        ) {
            // Each call adds another observer, so each lifecycle event is then handled once per
            // call.
            lifecycle.addObserver(SessionLifecycleObserver(viewModel))
        }
    }
}
