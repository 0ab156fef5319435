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
