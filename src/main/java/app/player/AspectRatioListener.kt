/*
 * Chooses how the player view scales the video for a requested AspectRatio and publishes that
 * ratio through a read-only state flow. Fill, Fit and Zoomed map straight to a resize mode. Any
 * other ratio, such as Auto, compares the proportions of the view and the video to pick a
 * fixed-height or fixed-width mode. A layout listener on the video surface reapplies the current
 * ratio after each layout pass. Video size changes reapply Auto while a fixed-height or
 * fixed-width mode is active, so the mode keeps up with both sizes.
 */
package app.player

import android.util.Size
import android.view.View
import androidx.annotation.OptIn
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import app.player.display.AspectRatios
import com.bratebex.android.player.core.AspectRatio
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import mediaplayer.PlayerHolder

@OptIn(UnstableApi::class)
class AspectRatioListener(
    private val playerView: PlayerView,
    playerHolder: PlayerHolder,
) : Player.Listener {

    private val player: ExoPlayer by playerHolder
    /**
     * Starts at Auto and is exposed read-only; setAspectRatio casts it back to MutableStateFlow to
     * write, so the object behind it must stay mutable.
     */
    val aspectRatioFlow: StateFlow<AspectRatio> = MutableStateFlow<AspectRatio>(AspectRatio.Auto)

    init {
        // If the view has no surface view yet, no layout listener is added, and the mode is only
        // recomputed by explicit calls and video size changes.
        playerView.videoSurfaceView?.addOnLayoutChangeListener(
            View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                setAspectRatio(aspectRatioFlow.value)
            },
        )
    }

    @OptIn(UnstableApi::class)
    fun setAspectRatio(aspectRatio: AspectRatio) {
        val viewSize = Size(playerView.width, playerView.height)
        // Without a known video format the video is treated as 1x1, that is, square.
        val videoSizePx = player.videoFormat?.let { format ->
            Size(format.width, format.height)
        } ?: Size(1, 1)
        val resizeMode = when (aspectRatio) {
            AspectRatio.Fill -> AspectRatioFrameLayout.RESIZE_MODE_FILL
            AspectRatio.Fit -> AspectRatioFrameLayout.RESIZE_MODE_FIT
            AspectRatio.Zoomed -> AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            else -> {
                // Identical pixel sizes have identical proportions, so FIT is used without
                // comparing.
                if (viewSize != videoSizePx) {
                    when {
                        // A positive comparison selects fixed height, a negative one fixed width,
                        // and zero keeps whatever mode the view already has.
                        AspectRatios.compareAspectRatio(viewSize, videoSizePx) > 0 -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
                        AspectRatios.compareAspectRatio(viewSize, videoSizePx) < 0 -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
                        else -> playerView.resizeMode
                    }
                } else {
                    AspectRatioFrameLayout.RESIZE_MODE_FIT
                }
            }
        }

        playerView.resizeMode = resizeMode
        (aspectRatioFlow as MutableStateFlow).value = aspectRatio
    }

    /**
     * Only modes produced by the automatic branch are recomputed; Fill, Fit and Zoom set
     * explicitly are left as they are when the video size changes.
     */
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        when (playerView.resizeMode) {
            AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT,
            AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH,
            -> setAspectRatio(AspectRatio.Auto)
            else -> Unit
        }
    }
}
