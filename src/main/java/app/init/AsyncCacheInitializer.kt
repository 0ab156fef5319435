package app.init

import app.country.CountryProvider
import app.preferences.countryCodeCoroutine
import app.viewmodel.AppInitializer
import com.bratebex.android.vc2.utility.BratebexApplication
import kotlinx.coroutines.runBlocking

/**
 * Reads the key-value store blocking and creates the shared [CountryProvider] if there is none.
 */
class AsyncCacheInitializer : AppInitializer {
    override fun initialize(application: BratebexApplication) {
        val ctx = application.applicationContext
        // runBlocking blocks the calling thread until the store is read, so startup waits for it.
        val keyValueStore = runBlocking { countryCodeCoroutine(ctx) }
        // An existing provider is kept, so a repeated call does not replace it.
        if (!CountryProvider.isInitialized) {
            CountryProvider.instance = CountryProvider(keyValueStore)
        }
    }
}
