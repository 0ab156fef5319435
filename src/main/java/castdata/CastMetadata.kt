package castdata

/**
 * The player's state as a Cast sender is told it: the player state, the subtitles and audio, and
 * the page of the title playing.
 */
data class CastMetadata(
    val mediaPlayerState: String,
    val subTitles: CastSubtitleData,
    val audioTracks: CastAudioData,
    val templatedPageHref: String?,
) {
    /** The page the sender loads for the title playing. */
    val loadingUrl: String? get() = templatedPageHref
}
