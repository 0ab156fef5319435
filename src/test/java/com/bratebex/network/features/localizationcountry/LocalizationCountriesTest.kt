/*
 * Drives LocalizationCountriesPresenterImpl, wired through LocalizationCountryDataModule as in the
 * app, and then checks the shared LocalizationCountryManager it fills. Data flows from the link
 * URL through the Retrofit config API and LocalizationCountryDataMapper into the manager. The
 * manager is global state, so reset() re-inits it with an empty list after each test, which stops
 * one test's countries from leaking into the next.
 */
package com.bratebex.network.features.localizationcountry

import com.bratebex.network.features.localizationcountry.di.LocalizationCountryDataModule
import com.bratebex.network.features.localizationcountry.manager.LocalizationCountryManager
import com.bratebex.network.features.localizationcountry.mappers.LocalizationCountryDataMapper
import com.bratebex.network.features.localizationcountry.presenter.LocalizationCountriesPresenterImpl
import dispatchers.AppDispatchers
import kotlinx.coroutines.runBlocking
import network.CannedResponses
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Splash: the supported countries are read from the login links' localization link. */
@RunWith(RobolectricTestRunner::class)
class LocalizationCountriesTest {

    /**
     * One country, Norway ("no"), which also lists "sj" as an allowed country code and whose
     * checkoutUrl is the base for the payment URL checked below.
     */
    private val norway = """{"data":{"countries":[{"allowedLanguageCodes":["nb","en"],"countryCode":"no",
        "allowedCountryCodes":["sj"],"languageCode":"nb","customerServiceUrl":"https://help.test/no",
        "termsAndConditionsUrl":"t","cookiePolicyUrl":"c","privacyPolicyUrl":"p","checkoutUrl":"https://checkout.test/no",
        "accountUrl":"https://account.test/no","signupUrl":"s","topDomain":".no","currency":{"code":"NOK","symbol":"kr"},
        "appearance":null}]}}"""

    /**
     * Only the Retrofit instance comes from CannedResponses; the config API, the mapper and the
     * repository come from the real module methods.
     */
    private fun presenter(responses: CannedResponses): LocalizationCountriesPresenterImpl {
        val module = LocalizationCountryDataModule()
        val repository = module.provideConfigRepository(
            module.provideConfigApi(responses.retrofit()), LocalizationCountryDataMapper()
        )
        return LocalizationCountriesPresenterImpl(repository, AppDispatchers())
    }

    @After
    fun reset() = LocalizationCountryManager.init(emptyList())

    @Test
    fun countriesFromTheLinkDriveTheCountryUrls() = runBlocking {
        val responses = CannedResponses(200, norway)
        // The link is requested exactly as given, with its query string kept (checked below).
        presenter(responses).initLocalizationCountries("https://config.test/countries?v=1")

        assertEquals("https://config.test/countries?v=1", responses.requests.single().url.toString())
        // "SJ" maps to "no" through allowedCountryCodes even though the JSON has lowercase "sj",
        // so the lookup ignores case.
        assertEquals("no", LocalizationCountryManager.mapCountryCode("SJ"))
        // The payment URL is the country's checkoutUrl with "/payment" appended.
        assertEquals("https://checkout.test/no/payment", LocalizationCountryManager.getCheckoutPaymentUrl("no"))
        assertEquals(listOf("nb", "en"), LocalizationCountryManager.getSupportedLanguages("no").map { it.languageCode })
    }

    @Test
    fun noLinkOrAFailedRequestKeepsTheDefaultCountry() = runBlocking {
        val unused = CannedResponses(200, norway)
        // With a null link the presenter makes no request at all, so the canned Norway body is
        // never read.
        presenter(unused).initLocalizationCountries(null)
        assertEquals(0, unused.requests.size)

        // A 500 leaves the manager uninitialised, and with no countries loaded mapCountryCode
        // returns the default "se", even for "no".
        presenter(CannedResponses(500, "{}")).initLocalizationCountries("https://config.test/countries")
        assertFalse(LocalizationCountryManager.isInitialized())
        assertEquals("se", LocalizationCountryManager.mapCountryCode("no"))
    }
}
