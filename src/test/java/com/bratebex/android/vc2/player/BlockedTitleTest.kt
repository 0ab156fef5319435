package com.bratebex.android.vc2.player

import android.app.Activity
import android.content.Intent
import api.ApiResponse
import app.country.CountryProvider
import com.bratebex.network.features.localizationcountry.manager.LocalizationCountryManager
import com.bratebex.network.features.localizationcountry.models.CountryConfigAppearance
import com.bratebex.network.features.localizationcountry.models.LocalizationCountryModel
import com.bratebex.networkV2.api.dto.authorize.VPAuthorizationResponse
import com.bratebex.networkV2.api.dto.authorize.error.VPAuthorizationResponseError
import network.CannedResponses
import network.InProcessProgram
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Upgrade the package from a blocked title (job 16): when the authorize API refuses a title that
 * the account's package lacks, the market's package page opens on the account site and the
 * authorization ends cancelled; a refusal the caller handles itself hands the error back instead.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [InProcessProgram.SANDBOX])
class BlockedTitleTest {

    private val norway = LocalizationCountryModel(
        "no", listOf("no"), "nb", listOf("nb"), ".no", "f", "t", "c", "p",
        "https://checkout.test/no", "https://account.test/no", "s", "kr", CountryConfigAppearance()
    )

    @Before
    fun market() {
        InProcessProgram.start(CannedResponses(503, "{}"))
        LocalizationCountryManager.init(listOf(norway))
        CountryProvider.instance.country = "no"
    }

    @After
    fun reset() = LocalizationCountryManager.init(emptyList())

    /** The authorize API's refusal with that code, as the authorization hands it to the activity. */
    private fun refusedWith(code: Int): VPAuthorizeActivity {
        val client = OkHttpClient.Builder().addInterceptor(CannedResponses(403, """{"code":$code}""")).build()
        val answer = client.newCall(Request.Builder().url("https://play.test/authorize").build()).execute()
        val activity = Robolectric.buildActivity(VPAuthorizeActivity::class.java).get()
        activity.authorizationError = ApiResponse(answer, VPAuthorizationResponse::class.java, VPAuthorizationResponseError::class.java).apiError
        activity.handleAuthorizationError()
        return activity
    }

    @Test
    fun aTitleOutsideThePackageOpensTheMarketsPackagePage() {
        val activity = refusedWith(5005)
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://account.test/no/package", page.action to page.dataString)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    @Test
    fun aRefusalForTheCallerHandsTheErrorBackWithoutAPage() {
        val activity = refusedWith(11001)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(activity.isFinishing)
        val error = shadowOf(activity).resultIntent.getStringExtra("intent.extra.authorization.error")
        assertTrue(error, error!!.contains("11001"))
    }
}
