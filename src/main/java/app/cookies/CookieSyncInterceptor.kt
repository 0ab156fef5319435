/*
 * Keeps a client-id cookie for the session-events endpoint across app runs by linking each OkHttp
 * request to a shared cookie store and a persisted ClientIdStore entry. Before a request goes out,
 * the cookies that the OkHttp cookie jar holds for the URL are copied into
 * ApiHolder.cookieManager's store. For session-event requests, the saved cookie is also restored
 * and marked expired if it has outlived its maxAge. After the response, the client-id cookie is
 * taken from the store, serialized back into ClientIdStore, and the save time is written to
 * tracking preferences so that the next request can age the cookie.
 */
package app.cookies

import android.app.Application
import app.preferences.Preferences
import app.session.ClientIdEntity
import app.session.ClientIdStore
import java.net.HttpCookie
import okhttp3.Interceptor
import okhttp3.Response

class CookieSyncInterceptor(private val application: Application) : Interceptor {

    private val cookieSerializer = CookieSerializer()

    override fun intercept(chain: Interceptor.Chain): Response {

        // retrieve stored cookies and add it in api cookie store
        chain.request().let { request ->
            for (cookie in ApiHolder.okHttpClient!!.cookieJar.loadForRequest(request.url)) {
                // Only the name and value are copied, so the jar's domain, path and expiry are not
                // carried over. ApiHolder.okHttpClient must already be set, or the !! throws.
                ApiHolder.cookieManager.cookieStore.add(
                    request.url.toUri(),
                    HttpCookie(cookie.name, cookie.value)
                )
            }

            // This is declared outside the if so that the post-response step can copy the loaded
            // entity, keeping its other fields, rather than always creating a new one.
            var clientIdEntity: ClientIdEntity? = null

            if (request.url.toString().contains("https://events.example/session-events/session/")) {
                clientIdEntity = ClientIdStore.load(application)
                // A missing entity becomes an empty string and so null. A value that fails to
                // decode is also turned into null by runCatching. In both cases no cookie is
                // added.
                val cookie = runCatching {
                    clientIdEntity?.value.orEmpty().let(cookieSerializer::deserialize)
                }.getOrNull()
                if (cookie != null) {
                    val expiredAt = Preferences.getTrackingPreferences(application).getExpiry()
                    val now = System.currentTimeMillis()
                    // The stored preference holds the last save time in milliseconds, and maxAge
                    // is in seconds. For example, a save 7,200,000 ms ago gives 7200 s, which is
                    // more than a maxAge of 3600, so maxAge is set to 0. A maxAge of -1 is never
                    // aged here.
                    if (cookie.maxAge == 0L || (cookie.maxAge != -1L && ((now - expiredAt) / 1000 > cookie.maxAge))) {
                        cookie.maxAge = 0
                    }
                    ApiHolder.cookieManager.cookieStore.add(request.url.toUri(), cookie)
                }
            }

            return chain.proceed(request).also {
                if (request.url.toString().contains("https://events.example/session-events/session/")) {
                    // This takes the first cookie with that name anywhere in the store, whatever
                    // URI it was added under.
                    val cookie = ApiHolder.cookieManager.cookieStore.cookies.firstOrNull { cookie ->
                        cookie.name == "Bratebex-ClientId"
                    }
                    if (cookie != null) {
                        val new = clientIdEntity?.copy(
                            value = cookie.let(cookieSerializer::serialize)
                        ) ?: ClientIdEntity(cookie.let(cookieSerializer::serialize))
                        ClientIdStore.save(new, application)
                        // The current time is stored here, not an expiry, and the next session
                        // request measures the cookie's age from it.
                        Preferences.getTrackingPreferences(application)
                            .setExpiry(System.currentTimeMillis())
                    }
                }
            }

        }
    }
}
