/*
 * Lists subtitle choices with a fixed off entry first and the real tracks after it. Clicking a row
 * either disables subtitles or passes the row's track to the listener, and each row gets an
 * accessibility delegate that marks caption tracks.
 */
package app.episodes.block

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.SubtitleTrackBinding
import app.player.tracks2.TrackPickerListener
import app.resources.ResourceIds
import app.resources2.StringResources
import com.bratebex.android.player.session.metadataengine.ContentMetadataModel.SubtitleTrack
import java.util.Locale

internal class SubtitleTrackAdapter(context: Context, val listener: TrackPickerListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Built once per adapter with no rules; clicks compare against this instance to spot the off
     * row.
     */
    val offTrack = SubtitleTrack(context.getString(StringResources.off_text), emptySet())
    val tracks = arrayListOf<SubtitleTrack>()
    val selectedTrack = ObservableField(offTrack)

    /**
     * One extra row for the off entry, so an empty track list still shows one row.
     */
    override fun getItemCount() = tracks.size + 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SubtitleViewHolder
        viewHolder.binding.setSelectedTrackField(selectedTrack)
        val subtitleTrack: SubtitleTrack
        // Position 0 is always the off entry; with two tracks there are three rows, and position 2
        // maps to tracks[1].
        if (position == 0) {
            subtitleTrack = offTrack
            viewHolder.binding.setDisplayName(subtitleTrack.languageCode.replaceFirstChar { it.uppercase() })
            viewHolder.binding.setSelected(false)
        } else {
            subtitleTrack = tracks[position - 1]
            viewHolder.binding.setDisplayName(Locale(subtitleTrack.languageCode).displayLanguage.replaceFirstChar { it.uppercase() })
            // The selected flag is true only for tracks whose rules contain CAPTION.
            viewHolder.binding.setSelected(subtitleTrack.rules.contains(SubtitleTrack.SubtitleRule.CAPTION))
        }
        viewHolder.binding.setSelectedTrack(subtitleTrack)
        // A new delegate is attached on each bind; it reads the binding's current track, not this
        // one.
        val accessibilityDelegate = SubtitleAccessibilityDelegate(viewHolder.binding)
        viewHolder.binding.textView.accessibilityDelegate = accessibilityDelegate
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val binding: SubtitleTrackBinding =
            DataBindingUtil.inflate(inflater, ResourceIds.media_picker_subtitle_language_item, null, false)
        // The listener reads the track from the binding at click time, so it stays right after the
        // holder is rebound to another position.
        binding.root.setOnClickListener {
            // The off entry turns subtitles off; any other row hands its track to the listener
            binding.mSelectedTrack?.let { track -> if (track == offTrack) listener.disableSubtitle() else listener.setSubtitle(track) }
        }
        return SubtitleViewHolder(binding)
    }

    class SubtitleViewHolder(val binding: SubtitleTrackBinding) : RecyclerView.ViewHolder(binding.root)
}
