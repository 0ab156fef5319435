package app.logging2

object Analytics {

    /**
     * Fans out to every listener registered in Log2. With no listeners, the event is dropped.
     */
    fun trackEvent(key: String?, params: Map<String, String>?) {
        Log2.listeners.forEach {
            it.trackEvent(key, params)
        }
    }
}
