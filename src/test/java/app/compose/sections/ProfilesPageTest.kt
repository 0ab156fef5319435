package app.compose.sections

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.data.holder.ItemsHolder
import app.di.CommonModule
import app.executor.TrackingFacade
import app.init.ChromecastInitializer
import app.init.ConfigInitializer
import app.notification2.NotificationConfig
import app.preferences.Preferences
import app.profile5.UserSession
import app.profiles.ProfileRepositoryDelegate
import app.profiles.VPUserProfileRepository
import app.session.LogoutHandler
import app.session2.SessionState
import app.tracking.VPTrackingEngine
import com.bratebex.android.vc2.activity.VPLoginActivity
import com.bratebex.android.vc2.utility.BratebexApplication
import com.bratebex.network.features.login.VPUserData
import com.bratebex.networkV2.api.VPGsonCreator
import featureflags.FeatureFlagManager
import network.AppNetwork
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.components.DispatchingLambda

/** The profiles / account page: the account's profiles, the rewards row, and logging out. */
@RunWith(RobolectricTestRunner::class)
class ProfilesPageTest {

    private lateinit var app: BratebexApplication
    private lateinit var session: UserSession

    @Before
    fun logIn() {
        app = AppNetwork.install()
        Preferences.getUserPreferences(app).setPlayerMode(VPGsonCreator.toJson2(VPUserData(userId = "u1", accessToken = "tok-1")))
        session = CommonModule().provideUserSession(app)
        ConfigInitializer(session).initialize(app)
        VPUserProfileRepository.SingletonHolder.instance = null
        // What the last page told the app: where the profiles are, and the rewards link.
        SessionState.refreshToken = "https://api.test/profiles{?language}"
        SessionState.userName = "https://rewards.test/me"
    }

    @After
    fun tearDown() {
        SessionState.clearSession()
        NotificationConfig.defaultUrl = null
        VPUserProfileRepository.SingletonHolder.instance = null
        UserSession.instance = null
        BratebexApplication.instance = null
    }

    private fun waitFor(done: () -> Boolean) {
        for (wait in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    // As ViewModelComponentImpl builds it (branch 12).
    private fun viewModel() = ProfilesViewModel(
        LogoutHandler(app, FeatureFlagManager, session, ItemsHolder()), ProfileRepositoryDelegate(), session
    )

    @Test
    fun theAccountsProfilesAndTheRewardsRowAreShown() {
        val backend = AppNetwork.answer(200, """{"data":{"maxNumberOfProfiles":5,"maxNumberOfAdultProfiles":4,"numberOfAdultProfiles":1},
            "embedded":{"profiles":[{"data":{"id":"p1","name":"Anna","type":"adult","avatarId":3,"isOwner":true,"restricted":false}},
            {"data":{"id":"p2","name":"Kid","type":"child","avatarId":7,"isOwner":false,"restricted":true}}]}}""")
        val viewModel = viewModel()
        waitFor { viewModel.profiles.value != null }

        val (profiles, limits) = viewModel.profiles.value!!
        assertEquals(listOf("Anna", "Kid"), profiles.map { it.data!!.name })
        assertEquals(5, limits.maxNumberOfProfiles)
        assertFalse(limits.hasReachedAdultLimit())
        val request = backend.requests.single()
        assertEquals("MTG-AT tok-1", request.header("Authorization"))
        assertTrue(request.url.toString(), request.url.queryParameter("language") != null)

        assertTrue(viewModel.showRewards)
        assertEquals("https://rewards.test/me", viewModel.rewardsUrl)
        SessionState.userName = ""
        assertFalse(viewModel().showRewards)
    }

    @Test
    fun loggingOutUnregistersPushesForTheUserAndOpensTheLogin() {
        ChromecastInitializer().initialize(app)
        TrackingFacade.trackingEngine = VPTrackingEngine(app)
        NotificationConfig.defaultUrl = "https://push.test/devices"
        Preferences.getTrackingPreferences(app).setAuthToken("device-1")
        val backend = AppNetwork.answer(200, "{}")
        val viewModel = viewModel()

        DispatchingLambda(viewModel, 3).invoke()

        assertFalse(session.isLoggedIn())
        val login = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(VPLoginActivity::class.java.name, login.component!!.className)
        assertTrue(login.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // The device stays registered for pushes, marked as logged out.
        waitFor { backend.requests.any { it.method == "PUT" } }
        val registration = backend.requests.single { it.method == "PUT" }
        assertEquals("https://push.test/devices", registration.url.toString())
        assertEquals("MTG-AT tok-1", registration.header("Authorization"))
        val body = Buffer().also { registration.body!!.writeTo(it) }.readUtf8()
        assertEquals("""{"deviceToken":"device-1","deviceType":1,"isLoggedIn":false,"channels":[]}""", body)
    }
}
