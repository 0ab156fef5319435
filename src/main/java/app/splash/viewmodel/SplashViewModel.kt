/*
 * Runs the splash startup sequence once per view model, inside a liveData block that emits nothing
 * and is kept active by a no-op observer registered in init and removed in onCleared. The sequence
 * first stores the Lottie splash flag and refreshes feature toggles from Firebase Remote Config
 * within a 15 second limit. It then fetches login links, hands the country list link to the
 * localization presenter, and finally resolves a country code that it pushes to CountryProvider.
 * The country comes from the session's account country, then from the geolocation response, then
 * from the default market.
 */
package app.splash.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import dispatchers.AppDispatchers
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import app.logging2.AppLog
import app.network.Market
import com.bratebex.network.usecases.GetLottieSplashScreenFeatureFlagUseCase
import app.settings.FeatureFlagStore
import app.settings.GetGeolocationUseCase
import app.settings.GetLoginLinkUseCase
import app.store.ConsumptionMode

import com.bratebex.utility.feature_toggling.FeatureFlag
import com.bratebex.utility.feature_toggling.VPFeatureToggling
import com.bratebex.network.features.localizationcountry.manager.LocalizationCountryManager
import com.bratebex.network.features.localizationcountry.presenter.LocalizationCountriesPresenter
import com.bratebex.network.features.localizationcountry.presenter.LocalizationCountriesPresenterImpl
import com.bratebex.network.features.login.PortabilityResponse
import com.bratebex.network.features.login.VPLink

import app.profile5.UserSession
import app.country.CountryProvider
import java.util.Locale

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

class SplashViewModel(
    private val dispatchers: AppDispatchers,
    private val cachedFeatureFlags: FeatureFlagStore,
    private val localizationRepository: GetLoginLinkUseCase,
    private val portabilityRepository: GetGeolocationUseCase,
    private val remoteConfig: GetLottieSplashScreenFeatureFlagUseCase,
    private val localizationPresenter: LocalizationCountriesPresenterImpl
) : ViewModel(), LocalizationCountriesPresenter {
    // Empty observer that keeps the config live data running
    private val observer = Observer<Void> { }

    /**
     * Property initializers run in declaration order before init, so this is already assigned when
     * init registers the observer.
     */
    private val configLiveData: LiveData<Void> = launchConfigLiveData()

    private suspend fun fetchCountryConfig(consumptionMode: Boolean?, geoLocationLink: VPLink?) {
        val country = withContext(viewModelScope.coroutineContext + dispatchers.io) {
            // Without a session or account country this falls back to Market.NONE.code; any
            // non-empty code returns here and skips the consumption mode update.
            val countryCode = UserSession.instance?.copyUserData()?.accountCountry ?: Market.NONE.code

            if (countryCode.isNotEmpty()) {
                return@withContext countryCode
            }
            ConsumptionMode.setConsumptionMode(consumptionMode)
            if (geoLocationLink == null) {
                AppLog.verbose("Error getting login link, using default country code", null)
                return@withContext Market.DEFAULT.code
            }
            (getGeolocationCountryCode(geoLocationLink)?.lowercase() ?: Market.DEFAULT.code) ?: run {
                AppLog.verbose("Error getting login link, using default country code", null)
                Market.DEFAULT.code
            }
        }
        // Kept lowercased, as the login keeps the account country.
        CountryProvider.instance.updateCountry(country.lowercase(Locale.getDefault()))
    }

    /**
     * The block starts only when an observer becomes active, which is why init attaches one
     * forever.
     */
    private fun launchConfigLiveData(): LiveData<Void> = liveData(
        context = viewModelScope.coroutineContext + dispatchers.io
    ) {
        // Any failure before the country step, including the flag timeout, skips everything that
        // follows and is only logged verbosely.
        try {
            fetchLottieSplashScreenFeatureFlag()

            val loginLinks = localizationRepository.fetchLoginLinks()

            val countryCategoriesLink = loginLinks?.localizationCountryHref
            localizationPresenter.initLocalizationCountries(countryCategoriesLink)

            // Country failures are caught separately, so they are logged as errors and never reach
            // the outer catch.
            try {
                val geoLocationLink: VPLink? = loginLinks?.geoLocationLink
                fetchCountryConfig(loginLinks?.consumptionMode, geoLocationLink)
            } catch (e: Exception) {
                // Cancellation comes from the scope being cleared, so it is not reported as an
                // error.
                if (e !is CancellationException) {
                    AppLog.error("While fetching country config", e)
                }
            }
        } catch (e: Exception){
            AppLog.verbose(":::: Emitting LaunchConfig.FeatureFlagTimeout...", e)
        }
    }

    /**
     * withTimeout throws TimeoutCancellationException after 15000 ms, which the outer catch in
     * launchConfigLiveData handles.
     */
    private suspend fun fetchLottieSplashScreenFeatureFlag() {
        // Try for 15 seconds
        withTimeout(15_000) {
            // The use case is invoked as a function and its result is cached as a Boolean flag.
            cachedFeatureFlags.put(FeatureFlag.LOTTIE_SPLASH_SCREEN, remoteConfig(), Boolean::class)
            VPFeatureToggling.updateFlags(Firebase.remoteConfig)
        }
    }

    override suspend fun initLocalizationCountries(url: String?) {
        return localizationPresenter.initLocalizationCountries(url)
    }

    init {
        configLiveData.observeForever(observer)
    }
    /**
     * Dropping the forever observer lets the live data go inactive once the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        configLiveData.removeObserver(observer)
    }

    /**
     * The content provider country is preferred over the plain country code; the result is null
     * when the response is null or has neither.
     */
    private suspend fun getGeolocationCountryCode(geoLocationLink: VPLink?): String? {
        val portabilityResponse: PortabilityResponse? = portabilityRepository.fetchPortability(geoLocationLink)

        return portabilityResponse?.let {
            if (it.geoData?.hasContentProviderCountry() == true) {
                LocalizationCountryManager.mapCountryCode(it.geoData?.contentProviderCountry)
            } else if (it.geoData?.hasCountryCode() == true) {
                LocalizationCountryManager.mapCountryCode(it.geoData?.countryCode)
            } else {
                null
            }
        }
    }
}
