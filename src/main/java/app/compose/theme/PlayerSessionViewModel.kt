package app.compose.theme

import android.app.Application

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel

import com.bratebex.android.player.session.model.CustomCommandData

import app.cse.CSERepository
import app.delegates.ProviderDelegate
import app.layout.WindowPositionProvider
import app.managedevices.ResumeEffectLambda
import app.player.mediasession.StreamingMediaSession
import app.genre.StateReaderProvider
import mediaplayer.DownloadConfig

import io.ktor.utils.io.f

class PlayerSessionViewModel(
    application: Application, cseRepository: CSERepository
) : ViewModel() {
    /**
     * Stays null until assigned from outside.
     */
    var connector: WindowPositionProvider? = null
    // Set when the screen pauses so the session is reloaded on the next resume
    var reloadPending = false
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
        playerSession.eventForwarder.transportControls?.a(f.b(data), data.action)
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
