package castdata

/**
 * The audio languages of the cast playback: the selected one and those on offer.
 */
data class CastAudioData(
    val selected: String?,
    val audioSettings: List<String>,
)
