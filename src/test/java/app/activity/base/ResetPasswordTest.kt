package app.activity.base

import android.content.Intent
import android.os.Looper
import api.PortabilityCallback
import com.bratebex.android.vc2.activity.VPLoginActivity
import com.bratebex.network.features.localizationcountry.manager.LocalizationCountryManager
import com.bratebex.network.features.localizationcountry.models.CountryConfigAppearance
import com.bratebex.network.features.localizationcountry.models.LocalizationCountryModel
import network.CannedResponses
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Reset password (job 5): the geolocation answer picks the market whose account site opens the
 * reset page; without a country the default market's page opens.
 */
@RunWith(RobolectricTestRunner::class)
class ResetPasswordTest {

    private val norway = LocalizationCountryModel(
        "no", listOf("no", "sj"), "nb", listOf("nb"), ".no", "f", "t", "c", "p",
        "https://checkout.test/no", "https://account.test/no", "s", "kr", CountryConfigAppearance()
    )

    @Before
    fun countries() = LocalizationCountryManager.init(listOf(norway))

    @After
    fun reset() = LocalizationCountryManager.init(emptyList())

    /** The geolocation answer goes through the login screen's listeners; the page it opens. */
    private fun resetPageFor(code: Int, body: String): String? {
        val activity = Robolectric.buildActivity(VPLoginActivity::class.java).get()
        val client = OkHttpClient.Builder().addInterceptor(CannedResponses(code, body)).build()
        PortabilityCallback(activity.portabilityResponseListener)
            .onResponse(client.newCall(Request.Builder().url("https://geo.test/portability").build()).execute())
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(activity).nextStartedActivity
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
