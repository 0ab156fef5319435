package app.init

import app.downloader.ImageDownloader
import app.image.ImageLoader
import app.network.client.NetworkClients
import app.preferences.Preferences
import app.viewmodel.AppInitializer
import com.squareup.picasso.Picasso
import com.bratebex.android.vc2.utility.BratebexApplication

/**
 * Depends on [BaseClientInitializer] having run first, as the downloader uses the client
 * of the shared [NetworkClients].
 */
class PicassoInitializer : AppInitializer {
    override fun initialize(application: BratebexApplication) {
        val clientFactory = NetworkClients.sInstance.createInterceptedFactory()
        val client = clientFactory.client
        val imageLoader = ImageLoader()
        val properties =
            Preferences.getDebugPreferences(application).shouldImageIndicatorsBeShown2()
        val applicationContext = application.applicationContext
        val factory = ImageDownloader(client)
        imageLoader.picasso = Picasso.Builder(applicationContext)
            .downloader(factory)
            .indicatorsEnabled(properties)
            .build()
        // The Picasso instance is set before the loader is published, so readers of the shared
        // instance get a configured one.
        ImageLoader.instance = imageLoader
    }
}
