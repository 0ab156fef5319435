package castdata

/**
 * The subtitles of the cast playback: the selected one ("off" when none), those on offer, and
 * whether subtitles are on. Tracks read "language", with "_sdh" for captions.
 */
data class CastSubtitleData(
    val selected: String,
    val settings: List<String>,
    val hasSubtitleOn: Boolean,
)
