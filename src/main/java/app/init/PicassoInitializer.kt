/*
 * Builds the app's Picasso instance on NetworkClients' intercepted OkHttp client, wraps it in a
 * new ImageLoader and publishes that as ImageLoader.sInstance.
 */
package app.init

import app.image.ImageLoader
import app.network.client.NetworkClients
import app.preferences.Preferences
import app.viewmodel.AppInitializer
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.bratebex.android.vc2.utility.BratebexApplication

/**
 * Depends on [BaseClientInitializer] having run first, as the downloader uses the client
 * of the shared [NetworkClients].
 */
class PicassoInitializer : AppInitializer {
    override fun initialize(application: BratebexApplication) {
        // Throws if the shared NetworkClients has not been set yet, which is why the initializer
        // order matters.
        val client = NetworkClients.sInstance.interceptedClient
        val imageLoader = ImageLoader()
        // The debug flag is read only once, here. Changing the preference later does not affect
        // the Picasso instance already built.
        val properties =
            Preferences.getDebugPreferences(application).shouldImageIndicatorsBeShown()
        val applicationContext = application.applicationContext
        // OkHttp3Downloader routes every Picasso download through the intercepted client.
        val factory = OkHttp3Downloader(client)
        imageLoader.picasso = Picasso.Builder(applicationContext)
            .downloader(factory)
            .indicatorsEnabled(properties)
            .build()
        // Replaces any earlier ImageLoader.sInstance on each call.
        ImageLoader.sInstance = imageLoader
    }
}
