package mapper

/**
 * Content types as the tracking back end expects them, keyed by the lower-cased type the API
 * gives, so "Movie" and "MOVIE" are both reported as "movie".
 */
object CustomTrackingWeb2WebMapper {
    val contentTypesMap: Map<String, String> =
        listOf("movie", "episode", "series", "season", "program", "trailer", "clip", "live", "event", "channel")
            .associateWith { it }
}
