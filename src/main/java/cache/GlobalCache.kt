package cache

/**
 * Process-wide store of tracking state that outlives a screen: the impression cache
 * ("impression-cache", a map of scroll listeners / seen positions per block) and the last search,
 * under its event name. Keys are strings; values are whatever the caller put.
 */
object GlobalCache {
    val cache: MutableMap<String, Any?> = mutableMapOf()

    operator fun get(key: String): Any? = cache[key]

    /** Stores value under key, replacing what was there. */
    fun put(value: Any?, key: String) {
        cache[key] = value
    }

    /** Keeps the last search under its tracking event name, for the search-result click events. */
    fun cacheSearch(search: Any?, eventName: String) = put(search, eventName)
}
