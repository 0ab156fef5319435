/*
 * Ties a feature box's video playback to its container being attached to a window. On attach, it
 * sets up the sound checkbox and picks an aspect ratio from the adapter's orientation. It then
 * starts collecting playback state from the adapter's shared display, and either gives the player
 * a playlist item or stops it. A Ready state renders the player into the container, fades out the
 * preview image and shows the checkbox, while an Ended state fades the image back in and hides the
 * checkbox. Detaching cancels the collection and restores the image.
 */
package app.blocks

import android.net.Uri
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.player.display.PlayerViewConfiguration
import com.bratebex.android.player.core.AspectRatio
import com.bratebex.android.player.session.stateengine.PlaybackStateModel
import com.bratebex.android.streaming.data.models.PlaylistMediaItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import android.view.ViewGroup
import app.blocks.PlayerFeatureboxAdapter.Companion.fadeInImage

class FeatureBoxAttachListener constructor(
    private val viewHolder: PlayerFeatureboxAdapter.FeatureboxViewHolder,
    private val adapter: PlayerFeatureboxAdapter,
    private val checkBox: AppCompatCheckBox,
    private val container: View,
) : View.OnAttachStateChangeListener {

    /**
     * Started on each attach and cancelled on detach, so a recycled container stops reacting to
     * the shared display's events.
     */
    private var attachJob: Job? = null

    override fun onViewAttachedToWindow(viewContainer: View) {

        // The sound listener is set only when the binding holds a feature item; otherwise the
        // checkbox keeps its current listener.
        viewHolder.binding.featureItem?.let {
            checkBox.setOnClickListener(
                SoundButtonClickListener(
                    checkBox,
                    adapter,
                    it
                )
            )
        }

        val isWide = adapter.landscape
        // Landscape uses Zoomed and portrait uses Fill, and the choice is applied to the
        // controller before any playlist is set.
        val aspectRatio = if (isWide) AspectRatio.Zoomed else AspectRatio.Fill
        adapter.playerController.setAspectRatio(aspectRatio)
        // This is null when no lifecycle owner is found up the view tree; then no collection
        // starts and attachJob stays null.
        val lifecycleScope = viewContainer.findViewTreeLifecycleOwner()?.lifecycleScope

        attachJob = lifecycleScope?.launch {
            adapter.display.contentMetadataEvents.collect { model ->
                when (model.state) {
                    PlaybackStateModel.State.Ready -> {
                        // Rendering waits 1000 ms after Ready, the same length as the image fade
                        // that follows it.
                        kotlinx.coroutines.delay(1000L)
                        adapter.display.render(
                            viewContainer as ViewGroup, PlayerViewConfiguration()
                        )
                        viewContainer.alpha = 1f
                        viewHolder.image?.animate()?.alpha(0f)?.setDuration(1000L)
                        adapter.playerController.reset()
                        checkBox.visibility = View.VISIBLE
                    }

                    PlaybackStateModel.State.Ended -> {
                        adapter.fadeInImage(viewContainer, viewHolder.image)
                        checkBox.visibility = View.INVISIBLE
                    }

                    else -> Unit
                }
            }
        }

        // Landscape uses the video169 link and portrait uses video34; a missing item, promo set or
        // link falls through to the blank default.
        val videoUrl: String = (if (isWide) {
            viewHolder.binding.featureItem?.promoVideos?.video169?.templatedHref
        } else {
            viewHolder.binding.featureItem?.promoVideos?.video34?.templatedHref
        }) ?: ""

        val mediaItemMetadata = PlaylistMediaItem.Metadata(
            viewHolder.binding.featureItem?.title,
            null,
            viewHolder.binding.featureItem?.description
        )

        // A blank URL stops the transport controls instead of loading a playlist, so a box with no
        // link for the current orientation plays nothing.
        if (!videoUrl.isBlank()) {
            adapter.playerController.setPlaylist(
                playlistMediaItem = PlaylistMediaItem(
                    contentUrl = Uri.parse(videoUrl),
                    metadata = mediaItemMetadata
                )
            )
        } else {
            adapter.playerController.transportControls?.stop()
        }
    }

    override fun onViewDetachedFromWindow(view: View) {
        // Cancelling first keeps a late Ready event from showing the checkbox again after it is
        // hidden below.
        attachJob?.cancel()
        checkBox.setOnClickListener(null)
        checkBox.visibility = View.INVISIBLE
        adapter.fadeInImage(container, viewHolder.image)
    }
}
