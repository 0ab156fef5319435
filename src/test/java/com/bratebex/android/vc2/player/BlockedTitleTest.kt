/*
 * Drives VPAuthorizeActivity through authorization refusals and checks where each one leads. A
 * one-market country list for Norway is installed before each test and emptied after it, so the
 * package and payment pages are built from that market's account and checkout bases. Two tests
 * hand a parsed 403 error straight to handleAuthorizationError on an activity whose lifecycle
 * never ran; one runs the whole activity against a program answering 403 and clicks through its
 * error dialog; one starts without a title. Each checks that the activity finishes, either
 * cancelled or with the error in its result intent.
 */
package com.bratebex.android.vc2.player

import android.app.Activity
import android.content.Intent
import android.view.View
import api.ApiResponse
import app.auth.dialog.AuthorizationDialogFragment
import app.init.PicassoInitializer
import app.resources.ViewIds
import com.bratebex.android.vc2.model.VPProduct
import org.json.JSONObject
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
 * Upgrade the package from a blocked title: when the authorize API refuses a title that
 * the account's package lacks, the market's package page opens on the account site and the
 * authorization ends cancelled; a missing payment method leads from the authorization dialog to the
 * checkout's payment page; a refusal the caller handles itself hands the error back instead.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [InProcessProgram.SANDBOX])
class BlockedTitleTest {

    /**
     * Of the positional fields, the tests rely on the checkout base and the account base: the
     * expected pages are these bases with "/payment" and "/package" appended.
     */
    private val norway = LocalizationCountryModel(
        "no", listOf("no"), "nb", listOf("nb"), ".no", "f", "t", "c", "p",
        "https://checkout.test/no", "https://account.test/no", "s", "kr", CountryConfigAppearance()
    )

    /**
     * Runs before each test: the program answers 503 to anything not overridden, Norway becomes
     * the only known market, and it is selected, so the market URLs resolve to it.
     */
    @Before
    fun market() {
        InProcessProgram.start(CannedResponses(503, "{}"))
        LocalizationCountryManager.init(listOf(norway))
        CountryProvider.instance.country = "no"
    }

    /**
     * Empties the country list again so the Norwegian market does not carry over into other test
     * classes.
     */
    @After
    fun reset() = LocalizationCountryManager.init(emptyList())

    /** The authorize API's refusal with that code, as the authorization hands it to the activity. */
    private fun refusedWith(code: Int): VPAuthorizeActivity {
        // The canned interceptor answers every call on this client with 403 and a body holding
        // only the given code, so execute() below returns that answer.
        val client = OkHttpClient.Builder().addInterceptor(CannedResponses(403, """{"code":$code}""")).build()
        val answer = client.newCall(Request.Builder().url("https://play.test/authorize").build()).execute()
        // Built but not created, so onCreate does not run and only the error handling under test
        // acts on the activity.
        val activity = Robolectric.buildActivity(VPAuthorizeActivity::class.java).get()
        // ApiResponse parses the 403 body into a VPAuthorizationResponseError; its apiError is
        // what the activity reads in handleAuthorizationError.
        activity.authorizationError = ApiResponse(answer, VPAuthorizationResponse::class.java, VPAuthorizationResponseError::class.java).apiError
        activity.handleAuthorizationError()
        return activity
    }

    @Test
    fun aTitleOutsideThePackageOpensTheMarketsPackagePage() {
        // Code 5005 is the refusal these asserts expect to open the package page.
        val activity = refusedWith(5005)
        val page = shadowOf(activity).nextStartedActivity
        // The package page is the account base plus "/package", opened as a plain VIEW intent.
        assertEquals(Intent.ACTION_VIEW to "https://account.test/no/package", page.action to page.dataString)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    @Test
    fun aMissingPaymentMethodOpensTheCheckoutsPaymentPageFromTheAuthorizationDialog() {
        // Every request the activity makes from here on, including its authorize call, is refused
        // with code 13001.
        InProcessProgram.answer = CannedResponses(403, """{"code":13001}""")
        // Picasso is set up on the test application before the activity and its dialog are
        // created.
        PicassoInitializer().initialize(InProcessProgram.application)
        InProcessProgram.hostActivities()
        // The title's templatedStream link is the authorize URL the activity calls, and the
        // program answers it with the refusal above.
        val title = VPProduct(JSONObject("""{"type":"movie","content":{"title":"Heat"},"system":{"guid":"m1"},
            "_links":{"bratebex:templatedStream":{"href":"https://play.test/authorize/m1"}}}"""), "list")
        // The extras make the activity authorize the title as part of onCreate.
        val intent = Intent(InProcessProgram.application, VPAuthorizeActivity::class.java)
            .putExtra("product.single.extra", title)
            .putExtra("intent.extra.authorize.in.oncreate", true)
            .putExtra("intent.extra.authorize.type", 1)
        val activity = Robolectric.buildActivity(VPAuthorizeActivity::class.java, intent).setup().get()

        // Waits until the dialog that follows the refusal is shown under its tag and its view
        // exists, since the refusal arrives asynchronously.
        val dialog = InProcessProgram.await {
            (activity.supportFragmentManager.findFragmentByTag("bratebex.error.dialog") as? AuthorizationDialogFragment)?.view
        }
        dialog.findViewById<View>(ViewIds.auth_error_choose_payment_method_button).performClick()

        val page = shadowOf(activity).nextStartedActivity
        // The payment page is the checkout base plus "/payment".
        assertEquals(Intent.ACTION_VIEW to "https://checkout.test/no/payment", page.action to page.dataString)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    @Test
    fun aStartWithoutATitleEndsCancelled() {
        // No product extra is given, so onCreate has no title to authorize.
        val intent = Intent(InProcessProgram.application, VPAuthorizeActivity::class.java)
            .putExtra("intent.extra.authorize.in.oncreate", true)
        val activity = Robolectric.buildActivity(VPAuthorizeActivity::class.java, intent).setup().get()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    @Test
    fun aRefusalForTheCallerHandsTheErrorBackWithoutAPage() {
        // With code 11001 the activity neither opens a page nor cancels, but finishes and returns
        // the error to its caller.
        val activity = refusedWith(11001)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(activity.isFinishing)
        // The error travels back in the result intent as a string extra.
        val error = shadowOf(activity).resultIntent.getStringExtra("intent.extra.authorization.error")
        // The error string itself is the failure message, so a mismatch shows what was returned.
        assertTrue(error, error!!.contains("11001"))
    }
}
