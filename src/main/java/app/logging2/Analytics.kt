package app.logging2

object Analytics {

    /**
     * Fans out to every listener registered in AppLog. With no listeners, the event is dropped.
     */
    fun trackEvent(key: String?, params: Map<String, String>?) {
        AppLog.listeners.forEach {
            it.trackEvent(key, params)
        }
    }
}
