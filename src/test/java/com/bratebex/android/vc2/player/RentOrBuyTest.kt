package com.bratebex.android.vc2.player

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.bratebex.android.vc2.activity.player.VPPlayerActivity
import product.ui.LiveSportsProductFragment
import androidx.core.view.children
import android.widget.TextView
import app.auth.dialog.AuthorizationDialogFragment
import app.auth.dialog.PincodeView
import app.country.CountryProvider
import app.init.PicassoInitializer
import app.profile5.UserSession
import app.resources.ViewIds
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.dialog.authentication.model.VPProductMetaData
import com.bratebex.network.features.localizationcountry.manager.LocalizationCountryManager
import com.bratebex.network.features.localizationcountry.models.CountryConfigAppearance
import com.bratebex.network.features.localizationcountry.models.LocalizationCountryModel
import com.bratebex.network.features.login.VPUserData
import network.CannedResponses
import network.InProcessProgram
import okhttp3.Interceptor
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * Rent a title: playing a rental the account hasn't rented makes the authorize API ask
 * for a purchase confirmation; the authorization dialog shows the title and its rental price, the
 * confirm button sends the confirm link, the API then challenges the parental PIN, and the PIN
 * entered goes back in the challenge link, after which playback is authorized.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [InProcessProgram.SANDBOX])
class RentOrBuyTest {

    private val norway = LocalizationCountryModel(
        "no", listOf("no"), "nb", listOf("nb"), ".no", "f", "t", "c", "p",
        "https://checkout.test/no", "https://account.test/no", "s", "kr", CountryConfigAppearance()
    )

    /** The authorize API's answers, by the start of the request's URL. */
    private val answers = linkedMapOf<String, CannedResponses>()

    @Before
    fun signIn() {
        InProcessProgram.start(Interceptor { chain ->
            val url = chain.request().url.toString()
            answers.entries.first { url.startsWith(it.key) }.value.intercept(chain)
        })
        PicassoInitializer().initialize(InProcessProgram.application)
        LocalizationCountryManager.init(listOf(norway))
        CountryProvider.instance.country = "no"
        UserSession.instance!!.setUserData(VPUserData(userId = "u1", userName = "anna@test.no", accessToken = "token-1"))
        InProcessProgram.hostActivities()
    }

    @After
    fun reset() = LocalizationCountryManager.init(emptyList())

    /** The authorization screen as the product page starts it for a title's rent button. */
    private fun authorize(): ActivityController<VPAuthorizeActivity> {
        val rental = VPProduct(JSONObject("""{"type":"movie","content":{"title":"Heat"},"system":{"guid":"m1"},
            "_links":{"bratebex:templatedStream":{"href":"https://play.test/authorize/m1"}}}"""), "list")
        rental.userAction = VPProductMetaData.UserAction.RENTAL
        val intent = Intent(InProcessProgram.application, VPAuthorizeActivity::class.java)
            .putExtra("product.single.extra", rental)
            .putExtra("intent.extra.authorize.in.oncreate", true)
            .putExtra("intent.extra.authorize.type", 1)
        return Robolectric.buildActivity(VPAuthorizeActivity::class.java, intent).setup()
    }

    private fun dialogView(activity: VPAuthorizeActivity): View = InProcessProgram.await {
        (activity.supportFragmentManager.findFragmentByTag("bratebex.error.dialog") as? AuthorizationDialogFragment)?.view
    }

    @Test
    fun aConfirmedRentalWithTheRightPinIsAuthorized() {
        answers["https://play.test/authorize/m1"] = CannedResponses(403, """{"code":5003,
            "_links":{"bratebex:confirmPurchase":{"href":"https://play.test/confirm/m1"}},
            "_embedded":{"bratebex:product":{"content":{"title":"Heat"},"system":{"availability":{"planInfo":{"price":"59"},"tvod":{"planInfo":{"price":"49"}}}}}}}""")
        answers["https://play.test/confirm/m1"] = CannedResponses(403, """{"code":14001,
            "_links":{"bratebex:parentalGuidancePinChallenge":{"href":"https://play.test/pin/m1{?pgPin}"}}}""")
        answers["https://play.test/pin/m1"] = CannedResponses(200, """{"_links":{"bratebex:playlist":{"href":"https://cdn.test/m1.m3u8"}}}""")
        val activity = authorize().get()

        val confirm = dialogView(activity)
        assertEquals("Heat", confirm.findViewById<TextView>(ViewIds.auth_confirm_title).text.toString())
        assertTrue(confirm.findViewById<TextView>(ViewIds.auth_confirm_button_text).text.endsWith("49 kr"))
        confirm.findViewById<View>(ViewIds.auth_confirm_button).performClick()

        // The API challenges the PIN: the same dialog turns to the PIN entry.
        val pin = InProcessProgram.await {
            dialogView(activity).findViewById<ViewGroup>(ViewIds.dialog_auth_container).children.filterIsInstance<PincodeView>().firstOrNull()
        }
        pin.onPincodeEntered("1234")

        InProcessProgram.await { activity.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val sent = answers.values.flatMap { it.requests }.map { it.url.toString() }
        assertEquals(listOf("https://play.test/authorize/m1", "https://play.test/confirm/m1", "https://play.test/pin/m1?pgPin=1234"), sent)
    }

    /**
     * The title page's play path (BaseAuthFragment): the rental is confirmed, a wrong PIN is
     * refused, the right one authorizes, and the page starts the player with the authorized stream.
     */
    @Test
    fun aRentalWithAWrongThenTheRightPinEndsInThePlayer() {
        answers["https://play.test/authorize/m1"] = CannedResponses(403, """{"code":5003,
            "_links":{"bratebex:confirmPurchase":{"href":"https://play.test/confirm/m1"}},
            "_embedded":{"bratebex:product":{"content":{"title":"Heat"},"system":{"availability":{"planInfo":{"price":"59"},"tvod":{"planInfo":{"price":"49"}}}}}}}""")
        val challenge = """"_links":{"bratebex:parentalGuidancePinChallenge":{"href":"https://play.test/pin/m1{?pgPin}"}}}"""
        answers["https://play.test/confirm/m1"] = CannedResponses(403, """{"code":14001,$challenge""")
        answers["https://play.test/pin/m1?pgPin=0000"] = CannedResponses(403, """{"code":14002,$challenge""")
        answers["https://play.test/pin/m1?pgPin=1234"] = CannedResponses(200, """{"_links":{"bratebex:playlist":{"href":"https://cdn.test/m1.m3u8"}}}""")
        val rental = VPProduct(JSONObject("""{"type":"movie","content":{"title":"Heat"},"system":{"guid":"m1"},
            "_links":{"bratebex:templatedStream":{"href":"https://play.test/authorize/m1"}}}"""), "list")
        rental.userAction = VPProductMetaData.UserAction.RENTAL
        val hostController = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val host = hostController.get()
        val page = LiveSportsProductFragment().apply { arguments = bundleOf("bundle.product" to rental) }
        host.supportFragmentManager.beginTransaction().add(page, "page").commitNow()

        page.onProductTransitionTracked(null, null, rental, null, false)
        val request = shadowOf(host).nextStartedActivityForResult
        val activity = Robolectric.buildActivity(VPAuthorizeActivity::class.java, request.intent).setup().get()
        dialogView(activity).findViewById<View>(ViewIds.auth_confirm_button).performClick()
        fun pin() = InProcessProgram.await {
            dialogView(activity).findViewById<ViewGroup>(ViewIds.dialog_auth_container).children.filterIsInstance<PincodeView>().firstOrNull()
        }
        pin().onPincodeEntered("0000")
        InProcessProgram.await { answers["https://play.test/pin/m1?pgPin=0000"]!!.requests.firstOrNull() }
        pin().onPincodeEntered("1234")
        InProcessProgram.await { activity.isFinishing.takeIf { it } }

        shadowOf(host).receiveResult(request.intent, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        hostController.pause().resume()
        val player = InProcessProgram.await { shadowOf(host).nextStartedActivity }
        assertEquals(VPPlayerActivity::class.java.name, player.component?.className)
        assertTrue(player.getStringExtra("intent.extra.auth.result")!!.contains("https://cdn.test/m1.m3u8"))
    }
}
