package tracks

/**
 * The track choice of the player.
 */
interface TrackSelector {
    /** Told of the audio language and subtitles the user picked. */
    interface Listener {
        fun onAudioTrackSelected(languageCode: String)
        fun onSubtitleSelected(languageCode: String, enabled: Boolean)
    }
}
