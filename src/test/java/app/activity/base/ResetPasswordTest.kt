package app.activity.base

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.page.PageMetadata
import com.bratebex.android.R
import com.bratebex.android.vc2.activity.VPLoginActivity
import com.bratebex.android.vc2.utility.BratebexApplication
import com.bratebex.networkV2.api.VPGsonCreator
import com.bratebex.network.features.localizationcountry.manager.LocalizationCountryManager
import com.bratebex.network.features.localizationcountry.models.CountryConfigAppearance
import com.bratebex.network.features.localizationcountry.models.LocalizationCountryModel
import login.LoginFragment
import network.CannedResponses
import network.InProcessProgram
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Reset password: "Forgot your password?" asks the geolocation, whose answer picks the
 * market whose account site opens the reset page; without a country the default market's page opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BratebexApplication::class)
class ResetPasswordTest {

    private val norway = LocalizationCountryModel(
        "no", listOf("no", "sj"), "nb", listOf("nb"), ".no", "f", "t", "c", "p",
        "https://checkout.test/no", "https://account.test/no", "s", "kr", CountryConfigAppearance()
    )

    @Before
    fun countries() = LocalizationCountryManager.init(listOf(norway))

    @After
    fun reset() = LocalizationCountryManager.init(emptyList())

    /** "Forgot your password?" on the login form: the page the geolocation answer opens. */
    private fun resetPageFor(code: Int, body: String): String? {
        val app = ApplicationProvider.getApplicationContext<BratebexApplication>()
        val backend = CannedResponses(code, body)
        InProcessProgram.answerRequestsOf(app, backend)
        val activity = Robolectric.buildActivity(VPLoginActivity::class.java).setup().get()
        activity.onNavigate(VPGsonCreator.fromJsonString(PageMetadata::class.java,
            """{"_links":{"bratebex:geolocation":{"href":"https://geo.test/portability"}}}""") as PageMetadata)
        shadowOf(Looper.getMainLooper()).idle()
        (activity.supportFragmentManager.findFragmentById(R.id.LoginRoot) as LoginFragment).binding.loginButton.performClick()
        val opened = InProcessProgram.await { shadowOf(activity).nextStartedActivity }
        assertEquals("https://geo.test/portability", backend.requests.last().url.toString())
        assertEquals(Intent.ACTION_VIEW, opened.action)
        return opened.dataString
    }

    @Test
    fun theLocatedCountrysMarketOpensItsResetPage() {
        assertEquals("https://account.test/no/mobile-password-reset", resetPageFor(200, """{"data":{"countryCode":"SJ"}}"""))
    }

    @Test
    fun noCountryOrAFailedLookupOpensTheDefaultMarketsResetPage() {
        val defaultPage = "https://account.streaming.example/mobile-password-reset"
        assertEquals(defaultPage, resetPageFor(200, """{"data":{}}"""))
        assertEquals(defaultPage, resetPageFor(500, """{"code":500}"""))
    }
}
