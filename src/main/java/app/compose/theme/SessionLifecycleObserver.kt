package app.compose.theme

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.bratebex.android.player.session.model.CustomCommandData

import io.ktor.utils.io.f

internal class SessionLifecycleObserver(
    private val viewModel: PlayerSessionViewModel
) : LifecycleEventObserver {
    override fun onStateChanged(
        owner: LifecycleOwner, event: Lifecycle.Event
    ) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // False until the first pause, so the first resume sends no reload; cleared first
                // so each pause yields one reload.
                if (viewModel.reloadPending) {
                    viewModel.reloadPending = false
                    val session = CustomCommandData.ReloadSession(null, null, null)
                    viewModel.playerSession.eventForwarder.transportControls
                        ?.a(f.b(session), "com.bratebex.android.streaming.commands.reload_session")
                }
            }
            Lifecycle.Event.ON_PAUSE -> {
                // Set before stopping so the next resume reloads the session.
                viewModel.reloadPending = true
                viewModel.playerSession.eventForwarder.pause()
                // With no transport controls, nothing is stopped.
                viewModel.playerSession.eventForwarder.transportControls?.a?.stop()
            }
            else -> return
        }
    }
}
