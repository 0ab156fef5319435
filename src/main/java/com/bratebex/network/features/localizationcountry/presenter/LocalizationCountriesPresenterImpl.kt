package com.bratebex.network.features.localizationcountry.presenter

import app.logging2.AppLog
import com.bratebex.network.features.localizationcountry.data.repositories.LocalizationCountryRepository
import com.bratebex.network.features.localizationcountry.manager.LocalizationCountryManager
import dispatchers.AppDispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * Loads the supported countries from the given link into LocalizationCountryManager. Without a
 * link, or when the request fails, the manager keeps what it had (its default country if nothing).
 */
class LocalizationCountriesPresenterImpl @Inject constructor(
    private val configRepository: LocalizationCountryRepository,
    private val coroutineDispatcherProvider: AppDispatchers
) : LocalizationCountriesPresenter {

    override suspend fun initLocalizationCountries(url: String?) {
        if (url.isNullOrEmpty()) {
            AppLog.warn("initLocalizationCountries() without a link", null)
            return
        }
        withContext(coroutineDispatcherProvider.io) {
            try {
                LocalizationCountryManager.init(configRepository.getLocalizationCountries(url))
            } catch (e: Exception) {
                AppLog.error("Error getting localization countries", e)
            }
        }
    }
}
