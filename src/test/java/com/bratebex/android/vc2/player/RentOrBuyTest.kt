/*
 * Drives a title's page through rental, purchase confirmation and the parental PIN to the player,
 * and checks that the stream request carries the device id rather than the push token. Every
 * backend call is answered by the test's interceptor from the answers map, which each test fills
 * before it launches the page. The page, the authorize activity and the player are linked by
 * activity-for-result intents that Robolectric records but does not run, so the test starts each
 * activity from the recorded intent and hands the result back itself. signIn must run first: it
 * starts the program with that interceptor, registers the country and signs the user in.
 */
package com.bratebex.android.vc2.player

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.bratebex.android.R
import com.bratebex.android.vc2.activity.VPProductActivity
import com.bratebex.android.vc2.activity.player.VPPlayerActivity
import app.databinding2.ProductDownloadBindingImpl
import androidx.core.view.children
import android.widget.TextView
import app.auth.dialog.AuthorizationDialogFragment
import app.auth.dialog.PincodeView
import app.country.CountryProvider
import app.deviceid2.DeviceIdProvider
import app.init.PicassoInitializer
import app.preferences.Preferences
import app.profile5.UserSession
import app.resources.ViewIds
import com.bratebex.network.features.localizationcountry.manager.LocalizationCountryManager
import com.bratebex.network.features.localizationcountry.models.CountryConfigAppearance
import com.bratebex.network.features.localizationcountry.models.LocalizationCountryModel
import com.bratebex.network.features.login.VPUserData
import network.CannedResponses
import network.InProcessProgram
import okhttp3.Interceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testenv.bindings

/**
 * Rent a title from its page: the page's button offers the rental at its price; the tap sends the
 * title's stream to the authorize API, which asks to confirm the purchase; the confirmation shows
 * the title and the price, the confirm button sends the confirm link, the API challenges the
 * parental PIN, a wrong PIN is refused and the right one authorizes, and the page starts the
 * player with the authorized stream.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [InProcessProgram.SANDBOX])
class RentOrBuyTest {

    /**
     * The only country registered in signIn; its code "no" is the one set on CountryProvider and
     * on the signed-in user's accountCountry.
     */
    private val norway = LocalizationCountryModel(
        "no", listOf("no"), "nb", listOf("nb"), ".no", "f", "t", "c", "p",
        "https://checkout.test/no", "https://account.test/no", "s", "kr", CountryConfigAppearance()
    )

    /** The backend's answers, by a part of the request's URL (the first that matches). */
    private val answers = linkedMapOf<String, CannedResponses>()

    /**
     * Runs before each test, and the order matters: the interceptor is installed by start, and the
     * steps after it use InProcessProgram.application.
     */
    @Before
    fun signIn() {
        // The map is insertion-ordered, so the first key that is a substring of the full URL wins;
        // a URL that no key matches gets a 404 with an empty JSON object.
        InProcessProgram.start(Interceptor { chain ->
            val url = chain.request().url.toString()
            (answers.entries.firstOrNull { url.contains(it.key) }?.value ?: CannedResponses(404, "{}")).intercept(chain)
        })
        PicassoInitializer().initialize(InProcessProgram.application)
        LocalizationCountryManager.init(listOf(norway))
        CountryProvider.instance.country = "no"
        // The !! fails the test at once if no session instance exists; the account country "no"
        // matches the registered country.
        UserSession.instance!!.setUserData(VPUserData(userId = "u1", userName = "anna@test.no", accessToken = "token-1", accountCountry = "no"))
        InProcessProgram.hostActivities()
    }

    /**
     * Clears the registered countries so that no test inherits Norway from the one before.
     */
    @After
    fun reset() = LocalizationCountryManager.init(emptyList())

    /**
     * Waits until a fragment with this tag exists, is an AuthorizationDialogFragment and has a
     * view; any other fragment under the tag gives null through as?, so the wait goes on.
     */
    private fun dialogView(activity: VPAuthorizeActivity): View = InProcessProgram.await {
        (activity.supportFragmentManager.findFragmentByTag("bratebex.error.dialog") as? AuthorizationDialogFragment)?.view
    }

    @Test
    fun aRentalWithAWrongThenTheRightPinEndsInThePlayer() {
        val link = "/androidexo-no/film/heat"
        // The page's product is a rental at price "49", and both its stream and its templated
        // stream point at the authorize URL answered below.
        answers[link] = CannedResponses(200, """{"pageType":"product","title":"Heat","sectionId":"film","_links":{"self":{"href":"$link"}},
          "_embedded":{"bratebex:blocks":[{"type":"product","styles":[],
            "_embedded":{"bratebex:product":{"type":"movie","content":{"title":"Heat"},
              "system":{"guid":"m1","flags":[],"availability":{"planInfo":{"isRental":true,"price":"49"}}},
              "_links":{"self":{"href":"$link"},"bratebex:stream":{"href":"https://play.test/authorize/m1"},
                "bratebex:templatedStream":{"href":"https://play.test/authorize/m1"}}}}}]}}""")
        // The authorize answer is a 403 with a confirmPurchase link, and it embeds the title and
        // price that the confirmation dialog shows.
        answers["https://play.test/authorize/m1"] = CannedResponses(403, """{"code":5003,
            "_links":{"bratebex:confirmPurchase":{"href":"https://play.test/confirm/m1"}},
            "_embedded":{"bratebex:product":{"content":{"title":"Heat"},"system":{"availability":{"planInfo":{"price":"49"}}}}}}""")
        val challenge = """"_links":{"bratebex:parentalGuidancePinChallenge":{"href":"https://play.test/pin/m1{?pgPin}"}}}"""
        // The confirm answer and the wrong-PIN answer share the same challenge, so the second
        // attempt goes back to the same PIN template.
        answers["https://play.test/confirm/m1"] = CannedResponses(403, """{"code":14001,$challenge""")
        answers["https://play.test/pin/m1?pgPin=0000"] = CannedResponses(403, """{"code":14002,$challenge""")
        answers["https://play.test/pin/m1?pgPin=1234"] = CannedResponses(200, """{"_links":{"bratebex:playlist":{"href":"https://cdn.test/m1.m3u8"}}}""")
        // The controller is kept so that the page can later be paused and resumed after its result
        // arrives.
        val pageController = Robolectric.buildActivity(VPProductActivity::class.java, VPProductActivity.newIntent(InProcessProgram.application, link)).setup()
        val page = pageController.get()

        // The page's action row: its play button offers the rental at the title's price.
        val rent = InProcessProgram.await { bindings(page.window.decorView).filterIsInstance<ProductDownloadBindingImpl>().firstOrNull() }.downloadButton
        // The button text is the failure message, so a failing run shows what the button offered.
        assertTrue(rent.text.toString(), rent.text.endsWith("49 kr"))
        rent.performClick()
        // The tap only records an activity started for result; the authorize activity is built
        // from that recorded intent.
        val request = shadowOf(page).nextStartedActivityForResult
        val activity = Robolectric.buildActivity(VPAuthorizeActivity::class.java, request.intent).setup().get()

        val confirm = dialogView(activity)
        assertEquals("Heat", confirm.findViewById<TextView>(ViewIds.auth_confirm_title).text.toString())
        assertTrue(confirm.findViewById<TextView>(ViewIds.auth_confirm_button_text).text.endsWith("49 kr"))
        // The confirm tap sends the confirmPurchase link, whose answer is the PIN challenge.
        confirm.findViewById<View>(ViewIds.auth_confirm_button).performClick()
        // The API challenges the PIN: the same dialog turns to the PIN entry.
        fun pin() = InProcessProgram.await {
            // Returns null until the dialog's container holds a PincodeView, so await keeps
            // polling through the change from confirmation to PIN entry.
            dialogView(activity).findViewById<ViewGroup>(ViewIds.dialog_auth_container).children.filterIsInstance<PincodeView>().firstOrNull()
        }
        pin().onPincodeEntered("0000")
        // Waits until the wrong-PIN request has reached the interceptor before looking for the
        // refusal notice.
        InProcessProgram.await { answers["https://play.test/pin/m1?pgPin=0000"]!!.requests.firstOrNull() }
        // Refused, the PIN entry says so.
        val notice = InProcessProgram.await(clockStepMs = 20) { pin().wrongPincodeView.takeIf { it.alpha == 1f } } as TextView
        assertEquals(activity.getString(R.string.pincode_wrong_pincode_message), notice.text.toString())
        pin().onPincodeEntered("1234")
        // takeIf gives null while the activity is not finishing, so this waits for the
        // authorization to finish it.
        InProcessProgram.await { activity.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // flatMap follows the map's insertion order, not the order of the calls, so this checks
        // that each of the four endpoints got exactly one request; the page's own link key is left
        // out by the prefix filter.
        val sent = answers.filterKeys { it.startsWith("https://play.test/") }.values.flatMap { it.requests }.map { it.url.toString() }
        assertEquals(listOf("https://play.test/authorize/m1", "https://play.test/confirm/m1",
            "https://play.test/pin/m1?pgPin=0000", "https://play.test/pin/m1?pgPin=1234"), sent)

        // Robolectric does not deliver results between activities, so the authorize activity's
        // result code and intent are passed back to the page by hand.
        shadowOf(page).receiveResult(request.intent, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        pageController.pause().resume()
        val player = InProcessProgram.await { shadowOf(page).nextStartedActivity }
        assertEquals(VPPlayerActivity::class.java.name, player.component?.className)
        // The auth result extra must carry the playlist URL from the answer to the right PIN.
        assertTrue(player.getStringExtra("intent.extra.auth.result")!!.contains("https://cdn.test/m1.m3u8"))
    }

    @Test
    fun aTitlesStreamIsAuthorizedForThisDevicesIdNotItsPushToken() {
        val link = "/androidexo-no/film/dune"
        // Unlike Heat, this page has only a templated stream, whose {?deviceId} variable is filled
        // in when the stream is requested.
        answers[link] = CannedResponses(200, """{"pageType":"product","title":"Dune","sectionId":"film","_links":{"self":{"href":"$link"}},
          "_embedded":{"bratebex:blocks":[{"type":"product","styles":[],
            "_embedded":{"bratebex:product":{"type":"movie","content":{"title":"Dune"},
              "system":{"guid":"m2","flags":[],"availability":{"planInfo":{"isRental":true,"price":"49"}}},
              "_links":{"self":{"href":"$link"},"bratebex:templatedStream":{"href":"https://play.test/authorize/m2{?deviceId}"}}}}}]}}""")
        // The key has no query, so it also matches the expanded URL that carries deviceId.
        answers["https://play.test/authorize/m2"] = CannedResponses(200, """{"_links":{"bratebex:playlist":{"href":"https://cdn.test/m2.m3u8"}}}""")
        // The push service has handed its token; the install's device id is the one the start made.
        Preferences.getTrackingPreferences(InProcessProgram.application).setAuthToken("push-token")
        // Waits until a device id has been cached, since the install creates it only after start.
        val device = InProcessProgram.await { DeviceIdProvider.cachedDeviceId }.id
        val page = Robolectric.buildActivity(VPProductActivity::class.java, VPProductActivity.newIntent(InProcessProgram.application, link)).setup().get()

        InProcessProgram.await { bindings(page.window.decorView).filterIsInstance<ProductDownloadBindingImpl>().firstOrNull() }.downloadButton.performClick()
        // Building the authorize activity from the recorded intent is enough to send the stream
        // request; no dialog answer is needed.
        Robolectric.buildActivity(VPAuthorizeActivity::class.java, shadowOf(page).nextStartedActivityForResult.intent).setup()
        val sent = InProcessProgram.await { answers["https://play.test/authorize/m2"]!!.requests.firstOrNull() }
        // The deviceId query parameter must equal the install's device id, not "push-token".
        assertEquals(device, sent.url.queryParameter("deviceId"))
    }
}
