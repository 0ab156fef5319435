/*
 * Builds language LiveData from two inputs: the feature flag use case supplies availability, and
 * the account country supplies the supported languages. languagesIfFeatureFlagged chains them,
 * switching each availability value to languagesForFeatureFlag. The liveData builder blocks run
 * only once they have an active observer.
 */
package com.bratebex.network.features.settings.presenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.bratebex.network.features.localizationcountry.manager.LocalizationCountryManager
import com.bratebex.network.features.localizationcountry.models.LanguageModel
import com.bratebex.network.features.usersettings.usecases.GetMultiLanguageFeatureFlagUseCase
import locale.info.AccountCountryProvider
import dispatchers.AppDispatchers

class MultiLanguagePresenterImpl(
    private val accountCountryProvider: AccountCountryProvider,
    private val coroutineDispatcherProvider: AppDispatchers,
    private val getMultiLanguageFeatureFlagUseCase: GetMultiLanguageFeatureFlagUseCase,
) : com.bratebex.network.features.settings.presenter.MultiLanguagePresenter {

    /**
     * The use case result is computed on the io dispatcher rather than the main thread.
     */
    override val languageSelectionAvailability: LiveData<Boolean> =
        liveData(coroutineDispatcherProvider.io) {
            emit(getMultiLanguageFeatureFlagUseCase())
        }

    /**
     * Each flag value is switched to languagesForFeatureFlag.
     */
    override val languagesIfFeatureFlagged: LiveData<List<LanguageModel>> =
        languageSelectionAvailability.switchMap { languagesForFeatureFlag(it) }

    // Only emits when more than one language is supported for the account country
    override val languages: LiveData<List<LanguageModel>> =
        liveData {
            val supportedLanguages =
                LocalizationCountryManager.getSupportedLanguages(accountCountryProvider.getCountryCode())
            // Observers receive no value at all here, not an empty or one-element list.
            if (supportedLanguages.size <= 1) {
                return@liveData
            }
            emit(supportedLanguages)
        }

    fun languagesForFeatureFlag(isLanguageSelectionFeatureFlagEnabled: Boolean): LiveData<List<LanguageModel>> =
        liveData {
            // With the flag false the returned LiveData never emits; with it true it forwards
            // every value of languages.
            if (isLanguageSelectionFeatureFlagEnabled) {
                emitSource(languages)
            }
        }
}
