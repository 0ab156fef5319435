/*
 * Builds the shared NetworkClients from the injected OkHttp client and cookie jar, but only when
 * no instance exists yet.
 */
package app.init

import app.network.client.NetworkClients
import app.viewmodel.AppInitializer
import com.bratebex.android.vc2.utility.BratebexApplication
import okhttp3.CookieJar
import okhttp3.OkHttpClient

/**
 * Creates the shared [NetworkClients] instance once.
 */
class BaseClientInitializer(
    private val client: OkHttpClient,
    private val cookieJar: CookieJar,
) : AppInitializer {

    override fun initialize(application: BratebexApplication) {
        // A repeat call keeps the first instance, and this initializer's client and cookie jar go
        // unused.
        if (NetworkClients.isInitialized) return

        val networkClient = NetworkClients(application, client, cookieJar)
        NetworkClients.sInstance = networkClient
    }
}
