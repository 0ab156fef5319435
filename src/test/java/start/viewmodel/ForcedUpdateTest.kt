package start.viewmodel

import androidx.test.core.app.ApplicationProvider
import app.country.CountryProvider
import app.profile5.UserSession
import com.bratebex.android.vc2.activity.VPStartActivity
import com.bratebex.android.vc2.utility.BratebexApplication
import com.bratebex.network.features.login.VPUserData
import network.CannedResponses
import network.InProcessProgram
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import testenv.idleUntil

/**
 * Forced update: the home screen reads the backend's kill-switch config through its view
 * model and asks for the store update when the running version (25.20.3) is below the mobile
 * minimum; at that very version it asks nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BratebexApplication::class)
class ForcedUpdateTest {

    @Test
    fun aNewerMobileMinimumAsksForTheStoreUpdate() {
        val (activity, backend) = startHome("25.21.0")
        val sheet = activity.supportFragmentManager.findFragmentByTag("bratebex.killswitch.dialog")

        assertEquals(app.dialog2.HouseholdVerificationDialog::class.java, sheet?.javaClass)
        assertEquals(1, backend.requests.count { it.url.toString().endsWith("/killswitch") })
    }

    @Test
    fun theSameVersionAsksNothing() {
        val (activity, backend) = startHome("25.20.3")
        assertEquals(1, backend.requests.count { it.url.toString().endsWith("/killswitch") })
        assertNull(activity.supportFragmentManager.findFragmentByTag("bratebex.killswitch.dialog"))
    }

    private fun startHome(minVersion: String): Pair<VPStartActivity, CannedResponses> {
        val app = ApplicationProvider.getApplicationContext<BratebexApplication>()
        val killSwitch = """{"min-version-mobile":"$minVersion","min-version-tv":"1.0",
            "google-play-mobile":"market://details?id=mobile","google-play-tv":"market://details?id=tv"}"""
        val backend = CannedResponses(200, """{"_links":{},"_embedded":{"bratebex:blocks":[]}}""",
            byUrl = mapOf("/killswitch" to (200 to killSwitch)))
        // The kill switch is read on the onboarding Retrofit, built on the program's base client.
        InProcessProgram.answerAllRequestsOf(app, backend)
        CountryProvider.instance.country = "se"
        UserSession.instance!!.setUserData(VPUserData(userId = "u1", accessToken = "t", accountCountry = "se"))
        val activity = Robolectric.buildActivity(VPStartActivity::class.java).setup().get()
        // The answer is read on a background dispatcher: idle until it was asked and then posted.
        var idleAfterAnswer = 10
        idleUntil { backend.requests.any { it.url.toString().endsWith("/killswitch") } && --idleAfterAnswer == 0 }
        return activity to backend
    }
}
