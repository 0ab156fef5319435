package app.cookies

import java.net.CookieManager
import okhttp3.OkHttpClient

class ApiHolder(val api: SessionApi) {
    /**
     * Shared by all holders; instance and okHttpClient stay null until assigned.
     */
    companion object {
        var instance: ApiHolder? = null
        var okHttpClient: OkHttpClient? = null
        val cookieManager = CookieManager()
    }
}
