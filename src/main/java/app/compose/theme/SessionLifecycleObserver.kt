/*
 * Ties player session commands to lifecycle events: a pause marks a reload pending, pauses the
 * controller and stops transport, and the next resume sends one reload-session action. Other
 * events do nothing. PlayerSessionViewModel.observeLifecycle registers it.
 */
package app.compose.theme

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.bratebex.android.player.session.model.CustomCommandData
import com.bratebex.android.player.session.model.toBundle

internal class SessionLifecycleObserver(
    private val viewModel: PlayerSessionViewModel
) : LifecycleEventObserver {
    override fun onStateChanged(
        owner: LifecycleOwner, event: Lifecycle.Event
    ) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // The flag starts false, so a resume with no earlier pause sends nothing; clearing
                // it first keeps later resumes from reloading again.
                if (viewModel.reloadPending) {
                    viewModel.reloadPending = false
                    val session = CustomCommandData.ReloadSession(null, null, null)
                    viewModel.playerSession.controllerSender.transportControls
                        ?.sendCustomAction("com.bratebex.android.streaming.commands.reload_session", session.toBundle())
                }
            }
            Lifecycle.Event.ON_PAUSE -> {
                viewModel.reloadPending = true
                viewModel.playerSession.controllerSender.pause()
                viewModel.playerSession.controllerSender.transportControls?.stop()
            }
            else -> return
        }
    }
}
