/*
 * Builds the splash activity with canned answers and checks where a launch leads. A signed-in
 * account whose profile list is empty goes to the start screen. A new user gets the market that
 * the geolocation answer names.
 */
package com.bratebex.android.vc2.activity

import androidx.test.core.app.ApplicationProvider
import app.country.CountryProvider
import app.profile5.UserSession
import com.bratebex.android.vc2.utility.BratebexApplication
import com.bratebex.network.features.localizationcountry.manager.LocalizationCountryManager
import com.bratebex.network.features.login.VPUserData
import network.CannedResponses
import network.InProcessProgram
import network.UrlConnectionAnswers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit
import testenv.idleUntil

/** The app starts from its Application and launcher (a signed-out new user: StartTest). */
@RunWith(RobolectricTestRunner::class)
@Config(application = BratebexApplication::class)
class LaunchTest {
    /**
     * Runs after each test; init with an empty list clears the countries that a test loaded.
     */
    @After
    fun forgetTheCountries() = LocalizationCountryManager.init(emptyList())

    /** A new process knows no profiles link: the splash loads the start page, then asks for the profiles. */
    @Test
    fun signedInUserWithoutProfilesGoesHome() {
        val app = ApplicationProvider.getApplicationContext<BratebexApplication>()
        // Start page giving the profile, profiles and avatars links; the profiles template takes a
        // language and a userId.
        val start = """{"_links":{"bratebex:root":{"href":"https://content.test.invalid/androidexo-se","title":"Home"},
          "bratebex:profiles2":{"href":"https://content.test.invalid/profiles{?language,userId}"},
          "bratebex:profile2":{"href":"https://content.test.invalid/profile"},
          "bratebex:profileAvatars":{"href":"https://content.test.invalid/avatars"}},
          "_embedded":{"bratebex:blocks":[]}}"""
        // The profiles path answers with an empty profile list, beside the status-200 start page.
        val canned = CannedResponses(200, start, mapOf("/profiles" to """{"embedded":{"profiles":[]}}"""))
        InProcessProgram.answerRequestsOf(app, canned)
        // As a login in an earlier run left them.
        CountryProvider.instance.country = "se"
        // The session is filled in before the splash is built, so the splash starts as signed in.
        UserSession.instance!!.setUserData(VPUserData(userId = "u1", accessToken = "t", accountCountry = "se"))

        val controller = Robolectric.buildActivity(VPSplashScreenActivity::class.java).setup()
        // The start page gives the profiles link; the account has no profiles.
        idleUntil(clockStepMs = 1_000) { shadowOf(controller.get()).peekNextStartedActivity() != null }
        // The profiles link from the start page was filled in with the session's user id.
        assertTrue(canned.requests.any { it.url.encodedPath == "/profiles" && it.url.queryParameter("userId") == "u1" })
        assertEquals(VPStartActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity?.component?.className)
    }

    /** A new user's market is the country the splash's geolocation answers. */
    @Test
    fun aNewUserGetsTheGeolocatedMarket() {
        val app = ApplicationProvider.getApplicationContext<BratebexApplication>()
        val start = """{"_links":{"bratebex:geolocation":{"href":"https://content.test.invalid/geolocation"},
          "bratebex:localizationCountry":{"href":"https://content.test.invalid/countries"}}}"""
        // The country list is read from a path relative to the working directory, so the test
        // depends on where it runs from.
        val countries = File("stubs/backend/data/countries.json").readText()
        InProcessProgram.answerAllRequestsOf(app, CannedResponses(200, start, mapOf(
            "/countries" to """{"data":{"countries":$countries}}""", "/geolocation" to """{"data":{"countryCode":"NO"}}""")))
        UrlConnectionAnswers.answer(UrlConnectionAnswers.firebaseReady)

        Robolectric.buildActivity(VPSplashScreenActivity::class.java).setup()
        // The geolocation answer's NO is expected back as lower-case no. takeIf turns an empty
        // country into null, so the wait goes on until one is set.
        assertEquals("no", InProcessProgram.await { CountryProvider.instance.country.takeIf { it.isNotEmpty() } })
    }
}
