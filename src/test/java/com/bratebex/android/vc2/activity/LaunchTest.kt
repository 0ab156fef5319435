package com.bratebex.android.vc2.activity

import androidx.test.core.app.ApplicationProvider
import com.bratebex.android.vc2.utility.BratebexApplication
import network.CannedResponses
import network.InProcessProgram
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Job 1: the app starts from its Application and launcher and routes a signed-out user to the login. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BratebexApplication::class)
class LaunchTest {
    @Test
    fun signedOutUserIsRoutedToTheLogin() {
        val app = ApplicationProvider.getApplicationContext<BratebexApplication>()
        InProcessProgram.answerRequestsOf(app, CannedResponses(503, "{}"))

        val controller = Robolectric.buildActivity(VPSplashScreenActivity::class.java).setup()
        // The logo fades in, then the start goes on.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)

        val next = shadowOf(controller.get()).nextStartedActivity
        assertEquals(VPLoginActivity::class.java.name, next?.component?.className)
        assertTrue(controller.get().isFinishing)
    }
}
