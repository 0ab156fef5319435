/*
 * Holds the available subtitle and audio tracks, the chosen languages and a change flag, along
 * with listeners to notify when subtitles or audio change.
 */
package tracks

import com.bratebex.android.player.session.metadataengine.ContentMetadataModel

class TrackSelectionState {
    var subtitleTracks: List<ContentMetadataModel.SubtitleTrack> = listOf()
    var audioTracks: List<ContentMetadataModel.AudioTrack> = listOf()
    var audioLanguage: String? = null
    var subtitleLanguage: String? = null
    var hasChanged: Boolean = false
    /**
     * Being a set, it keeps one entry when the same listener is added twice.
     */
    val listeners = mutableSetOf<SubtitlesAudioChangedListener>()

    companion object {
        // Compares both lists as multisets: same elements with the same counts, in any order
        fun haveSameElements(listA: List<*>, listB: List<*>): Boolean {
            // For example, [a, a, b] and [b, a, a] match, while [a, b] and [a, b, b] do not.
            return listA.groupingBy { it }.eachCount() == listB.groupingBy { it }.eachCount()
        }
    }

    interface SubtitlesAudioChangedListener {
        fun onSubtitlesAudioChanged()
    }
}
