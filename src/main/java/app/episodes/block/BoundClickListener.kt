/*
 * Handles row taps for two kinds of adapters, chosen by the version number.
 */
package app.episodes.block

import android.view.View
import app.blocks.ContinueWatchingAdapter
import app.databinding2.AudioTrackBinding
import app.tracking2.TrackingEvents
import androidx.recyclerview.widget.RecyclerView
import com.bratebex.android.vc2.model.VPProduct

internal class BoundClickListener(val object_: Any?, val adapter: RecyclerView.Adapter<*>, val version: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // Version 0 needs an audio track binding and an AudioTrackAdapter; any other version needs
        // a VPProduct and a ContinueWatchingAdapter, and a mismatch throws ClassCastException.
        when (version) {
            0 -> {
                //a track is selected in the audio track list
                val audioTrack = (object_ as AudioTrackBinding).mAudioTrack ?: return
                val adapter = adapter as AudioTrackAdapter
                adapter.listener.setAudio(audioTrack)
            }

            else -> {
                //dispatch for tracking
                val product = object_ as VPProduct
                // The tracking call takes the adapter's block, so the event is recorded before the
                // action sheet is shown.
                val adapter = adapter as ContinueWatchingAdapter
                val block = adapter.block
                TrackingEvents.trackFrameInteraction(product, block, false)
                //show bottom sheet
                adapter.showActionSheet(product)
            }
        }
    }
}
