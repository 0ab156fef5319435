/*
 * Drives the inline promo video of a single-product mosaic tile while its video container is
 * attached to the window. On attach it syncs the volume toggle, renders the shared player into the
 * container and starts collecting playback events. It also loads the product's promo URL as the
 * playlist. On detach it cancels that collection, drops the toggle listener and fades the
 * container out. The player controller and display are shared through the adapter, so every
 * attached tile drives the same player.
 */
package app.checkbox

import android.net.Uri
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.injection.RoundedOutlineProvider
import app.player.state.PlayerState
import app.resources.DimenIds
import com.bratebex.android.player.core.AspectRatio
import com.bratebex.android.player.session.stateengine.PlaybackStateModel
import com.bratebex.android.streaming.data.models.PlaylistMediaItem
import com.bratebex.android.vc2.model.extendedTitle
import com.bratebex.android.vc2.model.promoVideoUrl
import com.bratebex.android.vc2.model.synopsis
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PromoAttachListener(val adapter: VPMosaicGridLiteAdapter, val volumeCheckBox: AppCompatCheckBox,
                          val container: ConstraintLayout, val holder: ProductViewHolder,
                          val playerContainer: VPMosaicGridLiteAdapter.PlayerContainer) :
    View.OnAttachStateChangeListener {

    /**
     * Set on each attach and cancelled on detach. It stays null when no lifecycle owner is found
     * in the view tree.
     */
    var collectJob: Job? = null

    override fun onViewAttachedToWindow(v: View) {
        // A checked box means sound on, so it mirrors the inverse of the muted flag.
        volumeCheckBox.isChecked = !adapter.playerDisplay.volumeInfoState.value.muted
        volumeCheckBox.setOnClickListener(VolumeToggleClickListener(volumeCheckBox, adapter))
        with(PlayerState) { adapter.playerDisplay.renderDefault(container) }

        adapter.playerController.setAspectRatio(AspectRatio.Fill)
        val viewLifecycleOwner = v.findViewTreeLifecycleOwner()
        val scope = viewLifecycleOwner?.lifecycleScope
        // The collection runs in the view-tree owner's scope. It ends with that lifecycle or with
        // the cancel on detach, whichever comes first.
        collectJob = if (viewLifecycleOwner != null && scope != null) {
            scope.launch {
                // start playback when ready, fade the player out when it ends
                adapter.playerDisplay.contentMetadataEvents.collect { state: PlaybackStateModel ->
                    when (state.state) {
                        PlaybackStateModel.State.Ready -> {
                            adapter.playerController.play()
                            // On Ready the player becomes visible at once (duration 0), so the
                            // first frame is not faded in.
                            playerContainer.playerContainer?.animate()?.alpha(1f)?.setDuration(0)
                        }
                        PlaybackStateModel.State.Ended -> {
                            // When playback ends, the player fades out over 500 ms but stays in
                            // the layout.
                            playerContainer.playerContainer?.animate()?.alpha(0f)?.setDuration(500)
                        }
                        else -> {}
                    }
                }
            }
        } else null

        val binding = holder.binding
        val product = binding.product
        val promo = product?.promoVideoUrl
        // A product without a promo URL gets no playlist. The event collection above is still
        // started.
        if (null != promo) {
            val container = binding.singleProductPromoItemVideoContainer
            val radius = container.context.resources.getDimensionPixelSize(DimenIds.image_corner).toFloat();
            container.outlineProvider = RoundedOutlineProvider(radius)
            container.clipToOutline = true
            // The tag records which adapter position this container currently shows.
            container.tag = holder.absoluteAdapterPosition

            val mediaItem = PlaylistMediaItem(
                contentUrl = Uri.parse(promo),
                metadata = PlaylistMediaItem.Metadata(
                    title = product?.title,
                    subtitle = product?.extendedTitle,
                    description = product?.synopsis))
            adapter.playerController.setPlaylist(mediaItem)
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        collectJob?.cancel()
        volumeCheckBox.setOnClickListener(null)
        // The detached container fades out over 500 ms.
        container?.animate()?.alpha(0f)?.setDuration(500);
    }
}
