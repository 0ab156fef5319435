/*
 * Drives the debug environment-change guided step inside a bare FragmentActivity, picks its QA
 * action, and checks the stored content URL and the intent that restarts the home screen.
 */
package com.bratebex.android.features.settings

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.test.core.app.ApplicationProvider
import com.bratebex.android.features.home.HomeActivity
import com.bratebex.android.features.settings.debug.DebugSettingsChangeEnvFragment
import com.bratebex.network.features.login.UserInfo
import com.chibatching.kotpref.Kotpref
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * TV debug settings, environment change: choosing an environment stores its content URL
 * and restarts the TV home in a new task.
 */
@RunWith(RobolectricTestRunner::class)
class DebugEnvironmentChangeTest {

    /**
     * Kotpref must be initialised before UserInfo's preferences are read or written, so each test
     * first binds it to the application context.
     */
    @Before
    fun initPreferences() = Kotpref.init(ApplicationProvider.getApplicationContext())

    @Test
    fun anEnvironmentIsStoredAndTheHomeRestarts() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val step = DebugSettingsChangeEnvFragment()
        GuidedStepSupportFragment.addAsRoot(activity, step, android.R.id.content)
        // addAsRoot only commits a fragment transaction; idling the main looper lets it run so the
        // step has built its actions before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        // The titles are compared as a list, so both their order and their count must match.
        assertEquals(listOf("Short clips", "DEV", "QA", "STAGE", "CUSTOM URL"), step.actions.map { it.title.toString() })

        // The click is expected to store the URL and launch the restart within this one call,
        // because nothing is idled before the checks.
        step.onGuidedActionClicked(step.actions.first { it.title == "QA" })

        assertEquals("https://content.qa.dev.media.example", UserInfo.debugChangeEnvUrl)
        val restart = shadowOf(activity).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, restart.component!!.className)
        // The flags are compared exactly, so any extra flag on the restart intent fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.flags)
    }
}
