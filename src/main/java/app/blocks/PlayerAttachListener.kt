/*
 * Drives a player view as it attaches to and detaches from the window. On attach, if the activity
 * is a LifecycleOwner, it starts a coroutine that re-renders the display into the container on
 * each content metadata event while the activity is at least started. It stores that job in the
 * shared jobRef so the detach handler can cancel it. If the player state is neither ticking nor
 * finished, attach also renders the display and plays a playlist item built from the holder's
 * URIs, and detach pauses the player and cancels that state.
 */
package app.blocks

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bratebex.android.player.core.AspectRatio
import com.bratebex.android.streaming.data.models.PlaylistMediaItem
import app.util2.getActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.logging2.AppLog
import app.player.display.PlayerViewConfiguration

class PlayerAttachListener(
    val jobRef: Ref.ObjectRef<Job?>,
    val playerController: SportLivePlayerAdapter,
    val container: ConstraintLayout,
    val streamInfo: SportLivePlayerAdapter.SportViewHolder
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        val pageActivity = playerController.context.getActivity()
        val display = playerController.display

        // With no lifecycle a null job is stored, and the safe call on detach then skips
        // cancelling.
        jobRef.element = if (pageActivity is LifecycleOwner) {
            val events = display.contentMetadataEvents
            pageActivity.lifecycleScope.launch {
                // repeatOnLifecycle cancels collection when the activity drops below STARTED and
                // starts a fresh collect when it returns.
                pageActivity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    events.collect { display.render(container, PlayerViewConfiguration()) }
                }
            }
        } else {
            AppLog.verbose("Non-lifecycle owner activity. Please make sure to implement [LifecycleOwner] interface", null)
            null
        }

        val playerState = playerController.playerState
        if (!playerState.ticking && !playerState.finished) {
            // Start the preview only when both stream addresses are known
            val posterUri = streamInfo.posterUri
            val logoUri = streamInfo.logoUri
            if (posterUri != null && logoUri != null) {
                display.render(container, PlayerViewConfiguration())
                val item = PlaylistMediaItem(
                    contentUrl = posterUri,
                    licenseUrl = logoUri
                )
                val player = playerController.playerController
                player.setPlaylist(item)
                player.setAspectRatio(AspectRatio.Fill)
                player.play()
            }
        }
    }

    override fun onViewDetachedFromWindow(view: View) {
        jobRef.element?.cancel()
        val playerState = playerController.playerState
        if (!playerState.ticking && !playerState.finished) {
            playerController.playerController.pause()
            playerState.cancel()
        }
    }
}
