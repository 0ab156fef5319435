/*
 * Changes the spoken text of a subtitle row when the row's track is a caption track.
 */
package app.episodes.block

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import app.databinding2.SubtitleTrackBinding
import app.resources2.StringResources
import com.bratebex.android.player.session.metadataengine.ContentMetadataModel.SubtitleTrack

class SubtitleAccessibilityDelegate(val binding: SubtitleTrackBinding) : View.AccessibilityDelegate() {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        // The base call runs first so info.text already holds the host's text before it is
        // wrapped.
        super.onInitializeAccessibilityNodeInfo(host, info)
        val track = binding.mSelectedTrack
        // Reads the binding's track when accessibility asks, so it follows rebinding; the off
        // entry has no rules and is never wrapped.
        if (track?.rules?.contains(SubtitleTrack.SubtitleRule.CAPTION) == true) {
            // Wrap the spoken text in the SDH format string
            val placeholder = host.context.getString(StringResources.eaa_sdh, info.text)
            info.text = placeholder
        }
    }
}
