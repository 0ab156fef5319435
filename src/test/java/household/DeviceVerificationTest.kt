package household

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import app.country.CountryProvider
import app.profile5.UserSession
import com.bratebex.android.R
import com.bratebex.android.vc2.activity.VPStartActivity
import com.bratebex.android.vc2.utility.BratebexApplication
import com.bratebex.network.features.login.VPUserData
import network.CannedResponses
import network.InProcessProgram
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.json.JSONObject
import testenv.nodeTexts

/**
 * Verify this device from the home screen: the start page's household link answers that this
 * device is unverified (its temporary-code details with it), the home screen shows the
 * not-verified dialog, and its "watch with a temporary code" opens the temporary-code sheet; so does a
 * household that answers that this device is not verified. Past the code limit, the dialog offers
 * only Log out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BratebexApplication::class)
class DeviceVerificationTest {
    @Test
    fun anUnverifiedDeviceIsOfferedTheTemporaryCode() {
        val detail = JSONObject().put("verificationByCodeAllowed", true).put("verificationByCodeNumberOfDays", 7).toString()
        val unverified = JSONObject().put("error", JSONObject().put("errorCode", 9103).put("error", "unverified device").put("detail", detail).toString())
        val sheet = offeredTheTemporaryCode(403 to unverified.toString())
        assertEquals(7, sheet.requireArguments().getInt("TemporaryCodeAllowedValidity"))
    }

    /** A household that answers it is not verified: the same dialog, and the sheet's e-mail screen names the code's length. */
    @Test
    fun aHouseholdNotVerifiedIsOfferedTheTemporaryCode() {
        val sheet = offeredTheTemporaryCode(200 to """{"embedded":{"isVerified":false,"householdStatus":"unverified"}}""")
        ShadowLooper.idleMainLooper()
        val shown = nodeTexts(sheet.requireDialog().window!!.decorView)
        assertTrue(shown.toString(), shown.any { it.startsWith("We will send a 4-digit code to ") })
    }

    /** No more temporary codes on this device: the dialog tells so and offers only Log out. */
    @Test
    fun aDevicePastTheCodeLimitIsOfferedOnlyLogOut() {
        val detail = JSONObject().put("verificationByCodeAllowed", false).put("verificationByCodeNumberOfDays", 7).toString()
        val unverified = JSONObject().put("error", JSONObject().put("errorCode", 9103).put("error", "unverified device").put("detail", detail).toString())
        val (app, dialog) = notVerifiedDialog(403 to unverified.toString())
        val shown = dialog.requireDialog().window!!.decorView
        assertEquals(app.getString(R.string.device_verification_alert_code_limit_reached_body), shown.findViewById<TextView>(R.id.error_dialog_description_text_view).text.toString())
        assertEquals(View.GONE, shown.findViewById<View>(R.id.error_dialog_primary_button).visibility)
        val logOut = shown.findViewById<TextView>(R.id.error_dialog_secondary_button)
        assertEquals(View.VISIBLE, logOut.visibility)
        assertEquals(app.getString(R.string.device_verification_log_out), logOut.text.toString())
    }

    /** The home screen with the household's [answer]: its not-verified dialog, whose "watch with a temporary code" opens the sheet. */
    private fun offeredTheTemporaryCode(answer: Pair<Int, String>): TemporaryCodeFragment {
        val (app, dialog) = notVerifiedDialog(answer)
        val home = dialog.requireActivity() as VPStartActivity
        val verifyWithCode = dialog.requireDialog().findViewById<TextView>(R.id.error_dialog_primary_button)
        assertEquals(app.getString(R.string.device_verification_button_watch_temporary_code), verifyWithCode.text.toString())
        verifyWithCode.performClick()
        ShadowLooper.idleMainLooper()

        val sheet = home.supportFragmentManager.findFragmentByTag("TemporaryCodePlayBottomSheet") as TemporaryCodeFragment
        assertTrue(sheet.requireDialog().isShowing)
        assertTrue(home.verificationDialogShown)
        return sheet
    }

    /** The home screen with the household's [answer], once it shows the not-verified dialog. */
    private fun notVerifiedDialog(answer: Pair<Int, String>): Pair<BratebexApplication, DialogFragment> {
        val app = ApplicationProvider.getApplicationContext<BratebexApplication>()
        val backend = CannedResponses(200, """{"_links":{"bratebex:accountSharingGetHousehold":{"href":"https://household.test/household"}},"_embedded":{"bratebex:blocks":[]}}""",
            byUrl = mapOf("household.test" to answer))
        // The household is asked through the program's Retrofit, built on its base client.
        InProcessProgram.answerAllRequestsOf(app, backend)
        CountryProvider.instance.country = "se"
        UserSession.instance!!.setUserData(VPUserData(userId = "u1", userName = "anna@example.com", accessToken = "t"))

        val home = Robolectric.buildActivity(VPStartActivity::class.java).setup().get()
        val dialog = InProcessProgram.await { home.supportFragmentManager.findFragmentByTag("household.verification.failed.dialog") as DialogFragment? }
        assertEquals("GET", backend.requests.single { it.url.host == "household.test" }.method)
        return app to dialog
    }
}
