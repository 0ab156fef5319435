package images

/**
 * Images the TV section screens keep while shown, by URL; emptied when a section screen stops.
 */
object ImageCache {
    val entries: MutableMap<String, Any> = HashMap()
}
