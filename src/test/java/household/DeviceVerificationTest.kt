package household

import android.app.Dialog
import android.view.View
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
import java.util.concurrent.TimeUnit

/**
 * Verify this device from the home screen: the start page's household link answers that this
 * device is unverified (its temporary-code details with it), the home screen shows the
 * not-verified dialog, and its "watch with a temporary code" opens the temporary-code sheet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BratebexApplication::class)
class DeviceVerificationTest {
    @Test
    fun anUnverifiedDeviceIsOfferedTheTemporaryCode() {
        val app = ApplicationProvider.getApplicationContext<BratebexApplication>()
        val detail = JSONObject().put("verificationByCodeAllowed", true).put("verificationByCodeNumberOfDays", 7).toString()
        val unverified = JSONObject().put("error", JSONObject().put("errorCode", 9103).put("error", "unverified device").put("detail", detail).toString())
        val backend = CannedResponses(200, """{"_links":{"bratebex:accountSharingGetHousehold":{"href":"https://household.test/household"}},"_embedded":{"bratebex:blocks":[]}}""",
            byUrl = mapOf("household.test" to (403 to unverified.toString())))
        // The household is asked through the program's Retrofit, built on its base client.
        InProcessProgram.answerAllRequestsOf(app, backend)
        CountryProvider.instance.country = "se"
        UserSession.instance!!.setUserData(VPUserData(userId = "u1", userName = "anna@example.com", accessToken = "t"))

        val home = Robolectric.buildActivity(VPStartActivity::class.java).setup().get()
        var dialog: DialogFragment? = null
        for (wait in 0 until 500) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            dialog = home.supportFragmentManager.findFragmentByTag("household.verification.failed.dialog") as DialogFragment?
            if (dialog != null) break
            Thread.sleep(20)
        }
        assertEquals("GET", backend.requests.single { it.url.host == "household.test" }.method)
        val verifyWithCode = dialog!!.requireDialog().findViewById<View>(R.id.error_dialog_primary_button)
        assertEquals(app.getString(R.string.device_verification_button_watch_temporary_code), (verifyWithCode as android.widget.TextView).text.toString())
        verifyWithCode.performClick()
        ShadowLooper.idleMainLooper()

        val sheet = home.supportFragmentManager.findFragmentByTag("TemporaryCodePlayBottomSheet") as TemporaryCodeFragment
        assertTrue(sheet.requireDialog().isShowing)
        assertEquals(7, sheet.requireArguments().getInt("TemporaryCodeAllowedValidity"))
        assertTrue(home.verificationDialogShown)
    }
}
