/*
 * Starts PostSignupActivity under the real application with a signed-in session and profile, while
 * every HTTP request fails with 503. After create and start it checks the welcome label; after
 * resume it expects the activity to have started VPStartActivity.
 */
package com.bratebex.android.onboarding.view

import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.country.CountryProvider
import app.profile5.UserSession
import com.bratebex.android.R
import com.bratebex.android.vc2.activity.VPStartActivity
import com.bratebex.android.vc2.utility.BratebexApplication
import com.bratebex.network.features.login.VPUserData
import com.bratebex.networkV2.api.dto.login.userprofile.VPProfileData
import network.CannedResponses
import network.InProcessProgram
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * First-run onboarding as a sign-up's login opens it: the journey's welcome step greets
 * the new user; the market has the onboarding off, so the start screen follows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BratebexApplication::class)
class PostSignupTest {
    @Test
    fun theWelcomeStepGreetsThenTheStartScreenFollows() {
        val app = ApplicationProvider.getApplicationContext<BratebexApplication>()
        // Every request is answered with 503, so nothing fetched from the network shapes the flow.
        InProcessProgram.answerRequestsOf(app, CannedResponses(503, "{}"))
        CountryProvider.instance.country = "se"
        UserSession.instance!!.setUserData(VPUserData(userId = "u1", userName = "anna@example.com", accessToken = "t"))
        UserSession.instance!!.setProfile(VPProfileData("p1", "Anna", "adult", 1, true, false, null, null, null, null))

        // Only created and started, so the welcome step can be checked before resume hands off to
        // the start screen.
        val controller = Robolectric.buildActivity(PostSignupActivity::class.java).create().start()
        ShadowLooper.idleMainLooper()
        val welcome = controller.get().findViewById<TextView>(R.id.welcome)
        // The safe calls turn a missing view into null, which fails the comparison instead of
        // throwing.
        assertEquals(app.getString(R.string.post_signup_onboarding_welcome_label_empty), welcome?.text?.toString())
        controller.resume()
        ShadowLooper.idleMainLooper()
        // If nothing was started, nextStartedActivity is null, the class name becomes null, and
        // the assertion fails.
        assertEquals(VPStartActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity?.component?.className)
    }
}
