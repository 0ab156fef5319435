package trackselection

/**
 * The track choice of the Compose player.
 */
interface TrackSelectionDialog {
    /** Told of the subtitles the user picked. */
    interface Listener {
        fun onSubtitleSelected(languageCode: String, enabled: Boolean)
    }
}
