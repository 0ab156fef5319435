/*
 * Saves and removals each batch their entries into one editor and apply it once. Loading rebuilds
 * each cookie by parsing the stored Set-Cookie text against the URL cut back out of its key.
 * Entries whose key yields no valid URL, whose value is not a string, or whose text does not parse
 * as a cookie are dropped.
 */
package com.bratebex.network.features.cookie

import android.content.SharedPreferences
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Keeps cookies in shared preferences, one entry per cookie: the key names the cookie (scheme,
 * domain, path, name), the value is its Set-Cookie form.
 */
class SharedPrefsCookiePersistor(private val sharedPreferences: SharedPreferences) {

    fun loadAll(): List<Cookie> = sharedPreferences.all.mapNotNull { (key, value) ->
        val url = key.substringBeforeLast('|').toHttpUrlOrNull()
        if (url == null || value !is String) null else Cookie.parse(url, value)
    }

    fun saveAll(cookies: Collection<Cookie>) {
        val editor = sharedPreferences.edit()
        for (cookie in cookies) {
            editor.putString(key(cookie), cookie.toString())
        }
        editor.apply()
    }

    fun removeAll(cookies: Collection<Cookie>) {
        val editor = sharedPreferences.edit()
        for (cookie in cookies) {
            editor.remove(key(cookie))
        }
        editor.apply()
    }

    fun clear() {
        sharedPreferences.edit().clear().apply()
    }

    internal companion object {
        fun key(cookie: Cookie): String =
            (if (cookie.secure) "https" else "http") + "://" + cookie.domain + cookie.path + "|" + cookie.name
    }
}
