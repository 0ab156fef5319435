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

/**
 * Verify this device from the home screen: a device the backend holds unverified gets the
 * not-verified dialog, whose "watch with a temporary code" opens the temporary-code sheet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BratebexApplication::class)
class DeviceVerificationTest {
    @Test
    fun anUnverifiedDeviceIsOfferedTheTemporaryCode() {
        val app = ApplicationProvider.getApplicationContext<BratebexApplication>()
        InProcessProgram.answerRequestsOf(app, CannedResponses(200, """{"_links":{},"_embedded":{"bratebex:blocks":[]}}"""))
        CountryProvider.instance.country = "se"
        UserSession.instance!!.setUserData(VPUserData(userId = "u1", userName = "anna@example.com", accessToken = "t"))
        VerificationStatusStore.setStatus(VerificationStatus.NOT_VERIFIED, true, 7)

        val home = Robolectric.buildActivity(VPStartActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val dialog = home.supportFragmentManager.findFragmentByTag("household.verification.failed.dialog") as DialogFragment
        val verifyWithCode = dialog.requireDialog().findViewById<View>(R.id.error_dialog_primary_button)
        assertEquals(app.getString(R.string.device_verification_button_watch_temporary_code), (verifyWithCode as android.widget.TextView).text.toString())
        verifyWithCode.performClick()
        ShadowLooper.idleMainLooper()

        val sheet = home.supportFragmentManager.findFragmentByTag("TemporaryCodePlayBottomSheet") as TemporaryCodeFragment
        assertTrue(sheet.requireDialog().isShowing)
        assertEquals(7, sheet.requireArguments().getInt("TemporaryCodeAllowedValidity"))
        assertTrue(home.verificationDialogShown)
    }
}
