/*
 * Lists audio tracks in a picker and reports a tapped track to the listener through a bound click
 * listener. A row can be picked only when there is more than one track.
 */
package app.episodes.block

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.AudioTrackBinding
import app.player.tracks2.TrackPickerListener
import app.resources.ResourceIds
import app.resources2.StringResources
import com.bratebex.android.player.session.metadataengine.ContentMetadataModel.AudioTrack
import java.util.Locale

internal class AudioTrackAdapter(val listener: TrackPickerListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val tracks = ArrayList<AudioTrack>()
    /**
     * The same observable is given to every row's binding, so all rows follow one shared
     * selection.
     */
    val selectedTrack = ObservableField<AudioTrack?>()

    override fun getItemCount() = tracks.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as AudioTrackViewHolder
        viewHolder.binding.setAudioTrackField(selectedTrack)
        val audioTrack = tracks[position]
        // With several tracks the row shows the track's language name; a single track shows the
        // default text instead.
        val label = if (tracks.size > 1) {
            val displayLanguage = Locale(audioTrack.languageCode).displayLanguage
            if (displayLanguage.isNotEmpty()) {
                // Uppercases only the first character, so a lowercase name such as "anglais"
                // becomes "Anglais"; an empty name is used as it is.
                displayLanguage[0].toString().uppercase(Locale.ROOT) + displayLanguage.substring(1)
            } else {
                displayLanguage
            }
        } else {
            viewHolder.itemView.context.getString(StringResources.default_text)
        }
        viewHolder.binding.setLabel(label)
        viewHolder.binding.setAudioTrack(audioTrack)
        // Set on every bind because holders are reused: with one track, null removes any listener
        // left from an earlier bind.
        viewHolder.binding.root.setOnClickListener(if (tracks.size > 1) BoundClickListener(viewHolder.binding, this, 0) else null)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val layoutInflater = LayoutInflater.from(context)
        val binding: AudioTrackBinding =
            DataBindingUtil.inflate(layoutInflater, ResourceIds.media_picker_audio_language_item, null, false)
        // Checked when the holder is created; binding sets the listener again for the current
        // number of tracks.
        if (tracks.size > 1) {
            binding.root.setOnClickListener(BoundClickListener(binding, this, 0))
        }
        return AudioTrackViewHolder(binding)
    }

    class AudioTrackViewHolder(val binding: AudioTrackBinding) : RecyclerView.ViewHolder(binding.root)
}
