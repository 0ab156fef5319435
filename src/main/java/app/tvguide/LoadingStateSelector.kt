package app.tvguide

/**
 * Maps a [TvListing] to its loading state.
 */
class LoadingStateSelector: (Any)->Any {
    /**
     * Returns the LiveData itself, not its current value. A non-TvListing argument throws
     * ClassCastException.
     */
    override fun invoke(p1: Any): Any {
        return (p1 as TvListing<*>).loadingState
    }
}
