package app.cookies

import java.net.CookieManager
import vn.a0_2

class ApiHolder(val api: SessionApi) {
    /**
     * Shared by all holders; instance and converterFactory stay null until assigned.
     */
    companion object {
        var instance: ApiHolder? = null
        var converterFactory: a0_2? = null
        val cookieManager = CookieManager()
    }
}
