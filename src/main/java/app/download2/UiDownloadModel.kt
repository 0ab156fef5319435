package app.download2

/**
 * Holds the downloaded items in list order; each entry carries its own content type and player
 * engine.
 */
data class UiDownloadModel(
    val downloadedContents: List<UiDownloadContent>
) {

    data class UiDownloadContent(
        val guid: String,
        val title: String,
        val secondaryTitle: String,
        val type: ContentType,
        val watchedProgressMs: Long?,
        val durationMs: Long?,
        val playerEngine: PlayerEngine,
    ) {
        /**
         * Computed once at construction. Null if either value is missing or duration is not
         * positive. 30000 of 120000 ms gives 25, truncated.
         */
        val progressPercent: Long? = run {
            val watched = watchedProgressMs
            val duration = durationMs

            when {
                watched == null -> null
                duration == null -> null
                // Dividing a Long by 0L would throw ArithmeticException, so a zero duration must
                // yield null before the division below.
                duration <= 0L -> null
                else -> (watched * 100) / duration
            }
        }

    }

    /**
     * Sealed, so a when over ContentType needs only the Series and Movie branches to be
     * exhaustive.
     */
    sealed class ContentType {
        data class Series(val seasonNumber: Int, val episodeNumber: Int) : ContentType()
        data object Movie : ContentType()
    }

    /**
     * Chosen per item, so one list may mix both engines.
     */
    enum class PlayerEngine {
        ExoPlayer,
        TelviNex
    }
}
