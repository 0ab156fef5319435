/*
 * Callbacks for the picker: it is handed to both track adapters, and the Done handler calls
 * onDonePressed.
 */
package app.player.tracks2

import com.bratebex.android.player.session.metadataengine.ContentMetadataModel

interface TrackPickerListener {
    fun setSubtitle(subtitleTrack: ContentMetadataModel.SubtitleTrack)
    fun disableSubtitle()
    fun setAudio(audioTrack: ContentMetadataModel.AudioTrack)
    fun onDonePressed()
}
