package app.tvguide

import app.epg.paging.BasePageKeyedSource

/**
 * Maps a paging source to its retry trigger: the LiveData that holds the runnable repeating the
 * last failed load, or null while nothing has failed.
 */
class ListingMapper : (Any) -> Any {
    /**
     * Returns the LiveData itself, not its current value. A non-paging-source argument throws
     * ClassCastException.
     */
    override fun invoke(p1: Any): Any {
        return (p1 as BasePageKeyedSource<*, *>).retryTrigger
    }
}
