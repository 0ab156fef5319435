package com.bratebex.network.features.cookie

import okhttp3.Cookie
import okhttp3.HttpUrl

/**
 * A cookie jar that outlives the process: cookies are held in memory and written through to the
 * persistor. Session cookies (no expiry) are kept in memory only; expired cookies are dropped
 * when read.
 */
class PersistentCookieJar(private val persistor: SharedPrefsCookiePersistor) : ClearableCookieJar {

    private val cookies = LinkedHashMap<String, Cookie>().apply {
        for (cookie in persistor.loadAll()) put(identity(cookie), cookie)
    }

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        for (cookie in cookies) {
            this.cookies[identity(cookie)] = cookie
        }
        persistor.removeAll(cookies.filterNot { it.persistent })
        persistor.saveAll(cookies.filter { it.persistent })
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val now = System.currentTimeMillis()
        val expired = cookies.values.filter { it.expiresAt < now }
        for (cookie in expired) cookies.remove(identity(cookie))
        persistor.removeAll(expired)
        return cookies.values.filter { it.matches(url) }
    }

    @Synchronized
    override fun loadAll(): List<Cookie> = cookies.values.toList()

    @Synchronized
    override fun clear() {
        cookies.clear()
        persistor.clear()
    }

    private fun identity(cookie: Cookie): String = SharedPrefsCookiePersistor.key(cookie)
}
