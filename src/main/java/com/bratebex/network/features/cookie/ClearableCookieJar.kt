package com.bratebex.network.features.cookie

import okhttp3.Cookie
import okhttp3.CookieJar

/**
 * A cookie jar that keeps its cookies across requests and can hand them all out (e.g. to find the
 * persistentLogin cookie for a re-login) or forget them all at logout.
 */
interface ClearableCookieJar : CookieJar {
    /** Every cookie the jar holds. */
    fun loadAll(): List<Cookie>

    /** Forgets every cookie. */
    fun clear()
}
