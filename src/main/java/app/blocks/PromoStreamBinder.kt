/*
 * Acts as a callback that takes a PlaylistMediaItem and binds it to one sport row. It stores the
 * item's content and license URLs on the holder as its poster and logo URIs. It also syncs the
 * volume checkbox with the current mute state and hides the player container. Finally, it hooks a
 * PlayerAttachListener to the container, and if the container is already on screen it also runs
 * the attach step right away.
 */
package app.blocks

import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import com.bratebex.android.streaming.data.models.PlaylistMediaItem
import app.resources.ViewIds
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

class PromoStreamBinder(val holder: SportLivePlayerAdapter.SportViewHolder, val adapter: SportLivePlayerAdapter) : Function1<PlaylistMediaItem, Unit> {

    override operator fun invoke(it: PlaylistMediaItem) {
        val item = it
        val owner = adapter

        val target = holder
        target.posterUri = item.contentUrl
        target.logoUri = item.licenseUrl
        val binding = target.binding
        // A holder without a binding gets neither the volume sync nor the container setup.
        val volumeButton = if (binding != null) {
            binding.controlsLayout.findViewById<View>(ViewIds.volume_button_layout)
        } else {
            null
        }
        // The `is` check also covers the case where findViewById returns nothing.
        if (volumeButton is AppCompatCheckBox) {
            // Checked means sound on, mirroring the inverted muted flag.
            volumeButton.isChecked = !owner.display.volumeInfoState.value.muted
            volumeButton.setOnClickListener(CheckboxPrimaryToggleListener(volumeButton, owner))
        }
        val view = binding?.playerContainer
        if (view != null) {
            // The container starts fully transparent.
            view.alpha = 0.0f
            // Both listener instances below share this one reference, so they read and write the
            // same Job slot.
            val jobRef = Ref.ObjectRef<Job?>()
            view.addOnAttachStateChangeListener(PlayerAttachListener(jobRef, owner, view, target))
            // The stream usually comes while the row is already on screen: then it is acted on now.
            if (view.isAttachedToWindow) PlayerAttachListener(jobRef, owner, view, target).onViewAttachedToWindow(view)
        }

    }

}
