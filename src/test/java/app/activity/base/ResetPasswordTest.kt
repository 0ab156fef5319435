package app.activity.base

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.page.PageMetadata
import com.bratebex.android.R
import com.bratebex.android.vc2.activity.VPLoginActivity
import com.bratebex.android.vc2.activity.VPSplashScreenActivity
import com.bratebex.android.vc2.utility.BratebexApplication
import com.bratebex.networkV2.api.VPGsonCreator
import com.bratebex.network.features.localizationcountry.manager.LocalizationCountryManager
import login.LoginFragment
import network.CannedResponses
import network.InProcessProgram
import network.UrlConnectionAnswers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Reset password: "Forgot your password?" asks the geolocation, whose answer picks, among the
 * countries the launcher's start loaded, the market whose account site opens the reset page;
 * without a country the default market's page opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BratebexApplication::class)
class ResetPasswordTest {

    /** What the program's requests get: first the start's answers, then the geolocation's. */
    private var answers = CannedResponses(503, "{}")

    /** The launcher's start: the start page's localization link gives the supported countries (Norway). */
    private fun launch(): Intent {
        val app = ApplicationProvider.getApplicationContext<BratebexApplication>()
        val norway = """{"data":{"countries":[{"allowedLanguageCodes":["nb"],"countryCode":"no","allowedCountryCodes":["sj"],
            "languageCode":"nb","customerServiceUrl":"c","termsAndConditionsUrl":"t","cookiePolicyUrl":"c","privacyPolicyUrl":"p",
            "checkoutUrl":"https://checkout.test/no","accountUrl":"https://account.test/no","signupUrl":"s","topDomain":".no",
            "currency":{"code":"NOK","symbol":"kr"},"appearance":null}]}}"""
        answers = CannedResponses(200, """{"_links":{"bratebex:localizationCountry":{"href":"https://config.test/countries"}},"_embedded":{"bratebex:blocks":[]}}""",
            mapOf("config.test" to norway))
        InProcessProgram.answerAllRequestsOf(app) { answers.intercept(it) }
        // The start's config asks Firebase's remote config first.
        UrlConnectionAnswers.answer(UrlConnectionAnswers.firebaseReady)
        val splash = Robolectric.buildActivity(VPSplashScreenActivity::class.java).setup().get()
        InProcessProgram.await { LocalizationCountryManager.isInitialized().takeIf { it } }
        assertEquals("https://config.test/countries", answers.requests.last().url.toString())
        // The logo fades in, then the start goes on to the login.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        return InProcessProgram.await { shadowOf(splash).nextStartedActivity }
    }

    @After
    fun reset() = LocalizationCountryManager.init(emptyList())

    /** "Forgot your password?" on the login form: the page the geolocation answer opens. */
    private fun resetPageFor(code: Int, body: String, login: Intent? = null): String? {
        val app = ApplicationProvider.getApplicationContext<BratebexApplication>()
        answers = CannedResponses(code, body)
        InProcessProgram.answerRequestsOf(app) { answers.intercept(it) }
        val activity = Robolectric.buildActivity(VPLoginActivity::class.java, login).setup().get()
        activity.onNavigate(VPGsonCreator.fromJsonString(PageMetadata::class.java,
            """{"_links":{"bratebex:geolocation":{"href":"https://geo.test/portability"}}}""") as PageMetadata)
        shadowOf(Looper.getMainLooper()).idle()
        (activity.supportFragmentManager.findFragmentById(R.id.LoginRoot) as LoginFragment).binding.loginButton.performClick()
        val opened = InProcessProgram.await { shadowOf(activity).nextStartedActivity }
        assertEquals("https://geo.test/portability", answers.requests.last().url.toString())
        assertEquals(Intent.ACTION_VIEW, opened.action)
        return opened.dataString
    }

    @Test
    fun theLocatedCountrysMarketOpensItsResetPage() {
        assertEquals("https://account.test/no/mobile-password-reset", resetPageFor(200, """{"data":{"countryCode":"SJ"}}""", launch()))
    }

    @Test
    fun noCountryOrAFailedLookupOpensTheDefaultMarketsResetPage() {
        val defaultPage = "https://account.streaming.example/mobile-password-reset"
        assertEquals(defaultPage, resetPageFor(200, """{"data":{}}"""))
        assertEquals(defaultPage, resetPageFor(500, """{"code":500}"""))
    }
}
