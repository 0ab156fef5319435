package com.bratebex.android.userprofile.view

import android.content.Intent
import app.activity.base.SplashProfileRouter
import app.preferences.Preferences
import app.profile4.ProfileUtils
import app.profile5.UserSession
import app.profiles.ProfileRepositoryDelegate
import app.profiles.VPUserProfileRepository
import app.session2.SessionState
import com.bratebex.android.vc2.activity.VPSplashScreenActivity
import com.bratebex.android.vc2.activity.VPStartActivity
import com.bratebex.network.features.login.VPUserData
import network.CannedResponses
import network.InProcessProgram
import network.ProfilesAnswers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Pick who is watching: at start a signed-in account's profiles are loaded; the picker
 * opens unless a remembered profile is among them, and a profile picked with "remember" is used
 * at the next start without asking.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [InProcessProgram.SANDBOX])
class WhoIsWatchingTest {

    private lateinit var backend: CannedResponses

    @Before
    fun signIn() {
        backend = CannedResponses(200, ProfilesAnswers.list(ProfilesAnswers.adult, ProfilesAnswers.kid))
        InProcessProgram.start(backend)
        UserSession.instance!!.setUserData(VPUserData(userId = "u1", userName = "anna@test.se", accessToken = "token-1"))
        SessionState.refreshToken = ProfilesAnswers.PROFILES_LINK
        VPUserProfileRepository.SingletonHolder.instance = null
    }

    /** The splash's routing for the account's profiles: the screen it opens next. */
    private fun startUp(): Intent {
        val profiles = InProcessProgram.await { ProfileRepositoryDelegate().getProfiles().value }
        val splash = Robolectric.buildActivity(VPSplashScreenActivity::class.java).get()
        SplashProfileRouter(splash).invoke(profiles)
        return shadowOf(splash).nextStartedActivity
    }

    private fun pick(picker: Intent, index: Int, remember: Boolean): Intent {
        val activity = Robolectric.buildActivity(VPSelectProfileActivity::class.java, picker).get()
        val profiles = ProfileRepositoryDelegate().getProfiles().value!!.first
        activity.selectProfile(ProfileUtils.collectProfileData(profiles)[index], remember)
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun thePickerOpensUntilAProfileIsRememberedThenThatProfileWatches() {
        val picker = startUp()
        val request = backend.requests.first()
        assertTrue(request.url.toString().startsWith("https://profiles.test/users/u1/profiles?language="))
        assertEquals(VPSelectProfileActivity::class.java.name, picker.component?.className)
        assertEquals(VPStartActivity::class.java.name, picker.getStringExtra(VPSelectProfileActivity.EXTRA_REDIRECT_ACTIVITY_CLASS))

        // Picked without remembering: the start screen opens as that profile, and the next start asks again.
        val home = pick(picker, 1, remember = false)
        assertEquals(VPStartActivity::class.java.name, home.component?.className)
        assertTrue(home.getBooleanExtra("extra_watching_as_profile", false))
        assertEquals("p2", UserSession.instance!!.profile?.id)
        assertEquals(VPSelectProfileActivity::class.java.name, startUp().component?.className)

        // Picked with remember: the next start goes straight to the start screen as that profile.
        pick(picker, 1, remember = true)
        assertEquals("p2", Preferences.getUserPreferences(InProcessProgram.application).getProfileName())
        val next = startUp()
        assertEquals(VPStartActivity::class.java.name, next.component?.className)
        assertTrue(next.getBooleanExtra("extra_watching_as_profile", false))
    }

    @Test
    fun anAccountWithoutProfilesGoesStraightToTheStartScreen() {
        backend = CannedResponses(200, ProfilesAnswers.list(adults = 0, children = 0))
        InProcessProgram.answer = backend
        assertEquals(VPStartActivity::class.java.name, startUp().component?.className)
        // A picker that finds no profiles leaves for the start screen and does not stay behind it.
        val picker = Robolectric.buildActivity(VPSelectProfileActivity::class.java).setup().get()
        assertEquals(VPStartActivity::class.java.name, InProcessProgram.await { shadowOf(picker).nextStartedActivity }.component?.className)
        assertTrue(picker.isFinishing)
    }
}
