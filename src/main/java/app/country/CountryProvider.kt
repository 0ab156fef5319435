package app.country

import app.network.Market
import app.preferences.CallbackHolder
import app.preferences.KeyValueStore

/**
 * The country (market) code the app runs in. It starts as the code stored under the preferences'
 * country key ([Market.NONE] when none is stored); a login with another account country replaces
 * it, and the key keeps it for the next start. AsyncCacheInitializer creates the shared [instance]
 * at start-up.
 */
class CountryProvider(private val store: KeyValueStore) {

    /** Kept under the preferences' country key (Preferences.setCountryCode), so a new start reads it. */
    @Volatile
    var country: String = store.getString(COUNTRY_CODE_KEY) ?: Market.NONE.code
        set(value) {
            field = value
            (store as? CallbackHolder)?.setCountryCode(value)
        }

    /** The code in use; callers that read it while none is chosen get [Market.NONE]'s empty code. */
    @get:JvmName("currentCountryCodeValue")
    val currentCountryCode: String
        get() = country

    fun getCurrentCountryCode(): String = country

    fun currentCountry(): String = country

    /** A null code (an account without a country) selects no market. */
    fun updateCountry(countryCode: String?) {
        country = countryCode ?: Market.NONE.code
    }

    companion object {
        /** Key under which the preferences keep the country code. */
        const val COUNTRY_CODE_KEY = "bratebex.shared.language.code"

        private var current: CountryProvider? = null

        @JvmStatic
        var instance: CountryProvider
            get() = checkNotNull(current) { "CountryProvider used before AsyncCacheInitializer ran" }
            set(value) {
                current = value
            }

        /** True once AsyncCacheInitializer has created the shared provider. */
        @JvmStatic
        val isInitialized: Boolean
            get() = current != null
    }
}
