/*
 * Drives the promo video when its player container enters or leaves the window. On attach it shows
 * or hides the volume toggle, renders the player, and starts collecting content-metadata events
 * into PlaybackStateEmitter. It then either queues the product's promo video as the playlist or
 * stops playback. On detach it cancels that collection and fades the container out. The adapter's
 * shared product field is overwritten here and later read by updateViewsVisibility.
 */
package app.blocks

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.bratebex.android.player.core.AspectRatio
import com.bratebex.android.player.session.stateengine.PlaybackStateModel
import com.bratebex.android.streaming.data.models.PlaylistMediaItem
import com.bratebex.android.vc2.model.extendedTitle
import com.bratebex.android.vc2.model.promoVideoUrl
import com.bratebex.android.vc2.model.synopsis
import app.resources.DimenIds
import app.resources.LayoutIds
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.injection.RoundedOutlineProvider
import app.player.display.PlayerViewConfiguration
import app.ui2.setGone
import app.ui2.setVisible

class PromoAttachListener(
    val adapter: StoreSinglePromoAdapter,
    val holder: StoreSinglePromoAdapter.PromoViewHolder,
    val playerContainer: ViewGroup,
    val playerViews: StoreSinglePromoAdapter.PlayerViews,
    val volumeButton: AppCompatCheckBox
) : View.OnAttachStateChangeListener {

    /**
     * Holds the collection started on attach so that detach can cancel it. It stays null when the
     * view tree has no lifecycle owner.
     */
    var job: Job? = null
    override fun onViewAttachedToWindow(view: View) {
        val binding = holder.binding
        val product = binding.product
        // The adapter holds a single product for all holders, so the most recently attached promo
        // decides what updateViewsVisibility checks.
        adapter.product = product
        val volumeCheckbox = binding.volumeButtonLayout.checkBox
        val videoUrl = product?.promoVideoUrl
        when {
            // A null or blank promo URL means there is nothing to play, so the volume toggle is
            // hidden.
            videoUrl.isNullOrBlank() -> volumeCheckbox.setGone()
            else -> {
                volumeCheckbox.setVisible()
                // The checkbox shows sound on, so checked means not muted.
                volumeCheckbox.isChecked =
                    !adapter.display.volumeInfoState.value.muted
                volumeCheckbox.setOnClickListener(CheckboxSecondaryToggleListener(volumeCheckbox, adapter))
            }
        }
        adapter.display.render(playerContainer, PlayerViewConfiguration())
        val aspectRatio = AspectRatio.Fill
        adapter.playerController.setAspectRatio(aspectRatio)
        // Without a lifecycle owner nothing is launched, and the emitter never receives Ready or
        // Ended.
        job = view.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            adapter.display.contentMetadataEvents
                .collect(PlaybackStateEmitter(playerViews))
        }

        val promoVideoUrl = adapter.product?.promoVideoUrl
        // A non-null URL gets the gradient overlay, rounded clipping and a new playlist; a null
        // URL stops any current playback.
        if (promoVideoUrl != null) {
            val view = LayoutInflater.from(adapter.adapterContext).inflate(
                LayoutIds.single_product_promo_gradient_layout, null)
            view?.let {
                playerContainer.addView(view)
            }
            // The outline provider plus clipToOutline makes the video surface follow the same
            // corner radius as the images.
            val cornerRadius = playerContainer.context.resources.getDimensionPixelSize(DimenIds.image_corner).toFloat()
            val outlineProvider = RoundedOutlineProvider(cornerRadius)
            playerContainer.outlineProvider = outlineProvider
            playerContainer.clipToOutline = true

            // The holder's adapter position is stored as the container's tag.
            playerContainer.tag = holder.absoluteAdapterPosition
            val contentUrl = Uri.parse(promoVideoUrl)
            // Title, extended title and synopsis travel with the media item as its metadata.
            val metadata = PlaylistMediaItem.Metadata(adapter.product?.title,
                adapter.product?.extendedTitle, adapter.product?.synopsis)
            adapter.playerController.setPlaylist(
                PlaylistMediaItem(contentUrl = contentUrl,  metadata = metadata)
            )
        } else {
            adapter.playerController.transportControls?.stop()
        }
    }

    override fun onViewDetachedFromWindow(view: View) {
        volumeButton.setOnCheckedChangeListener(null)
        job?.cancel()
        // Passing null views means only the fade-out of the container runs, and no icons change.
        adapter.updateViewsVisibility(playerContainer, null, null)
    }

    /**
     * Turns playback state changes into view updates for one promo. Ready starts playback and
     * shows the video, Ended hands back to the adapter's watched-state display, and every other
     * state is ignored.
     */
    class PlaybackStateEmitter(
        private val state: StoreSinglePromoAdapter.PlayerViews
    ) : FlowCollector<PlaybackStateModel> {

        override suspend fun emit(value: PlaybackStateModel) {
            when (value.state) {
                PlaybackStateModel.State.Ready -> {
                    state.owner.playerController.play()
                    val playerContainer = state.playerContainer
                    // A duration of 0 makes the container fully opaque at once rather than fading
                    // in.
                    playerContainer.animate()?.alpha(1.0f)?.setDuration(0)

                    state.watchedProgressComplete?.setGone()
                    state.bottomGradient?.setGone()
                }
                PlaybackStateModel.State.Ended -> {
                    // This fades the video out over 500 ms and then shows or hides the watched
                    // icon and gradient according to the product's watched status.
                    state.owner.updateViewsVisibility(state.playerContainer,
                        state.watchedProgressComplete, state.bottomGradient)
                }
                else -> Unit
            }
        }
    }
}
