package cache

/** The home menu's sections as last shown (with the search entry), by key, for the TV screens. */
object SectionDataCache {
    val cache: MutableMap<String, Any> = HashMap()

    fun get(key: String): Any? = cache[key]
}
