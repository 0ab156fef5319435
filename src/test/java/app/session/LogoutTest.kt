/*
 * Checks that the profiles view model's log-out clears the user session, the stored cookies and
 * the tracking login flag. The test starts the program with a canned empty profiles answer, then
 * sets a logged-in user, the tracking flag and a persistent-login cookie. It builds the profiles
 * view model through the view model component and dispatches one action. It then asserts that both
 * session views are logged out, the cookie jar is empty, tracking is logged out, and the login
 * activity was started with the new-task and clear-task flags.
 */
package app.session

import android.content.Intent
import androidx.lifecycle.SavedStateHandle
import app.compose.sections.ProfilesViewModel
import app.injection.FragmentComponentImpl
import app.injection.ViewModelComponentImpl
import app.network.client.NetworkClients
import app.profile5.UserSession
import app.tracking.VPTrackingEngine
import com.bratebex.android.vc2.activity.VPLoginActivity
import com.bratebex.network.features.login.VPUserData
import network.CannedResponses
import network.InProcessProgram
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ui.components.DispatchingLambda

/** Log out: the profiles page's log-out ends the session and opens the login on a new task. */
@RunWith(RobolectricTestRunner::class)
// InProcessProgram starts the program itself; a second BratebexApplication under it would run its own start alongside.
@Config(application = android.app.Application::class, instrumentedPackages = [InProcessProgram.SANDBOX])
class LogoutTest {

    @Test
    fun logoutFromTheProfilesPageEndsTheSessionAndOpensTheLogin() {
        val component = InProcessProgram.start(CannedResponses(200, """{"_embedded":{"profiles":[]}}"""))
        // Both the static UserSession.instance and the component's userSession are checked after
        // the log-out.
        UserSession.instance!!.setUserData(VPUserData(userId = "u1", userName = "anna@test.se", accessToken = "token-1"))
        VPTrackingEngine.loggedIn = true
        // A cookie is stored up front, so an empty jar afterwards shows that the log-out removed
        // it.
        NetworkClients.sInstance.cookieJar!!.saveFromResponse(
            "https://login.test/".toHttpUrl(),
            listOf(Cookie.Builder().name("persistentLogin").value("remember-me").domain("login.test").build()),
        )
        // The profiles page's view model, as the program's view model component builds it.
        val viewModel = ViewModelComponentImpl(component, FragmentComponentImpl(component), SavedStateHandle())
            .profileViewModel.get() as ProfilesViewModel

        // Nothing waits after this call, so everything asserted below must already have happened
        // by the time invoke returns.
        DispatchingLambda(viewModel, 3).invoke()

        assertFalse(UserSession.instance!!.isLoggedIn())
        assertFalse(component.userSession().isLoggedIn())
        assertTrue(NetworkClients.sInstance.cookieJar!!.loadAll().isEmpty())
        assertFalse(VPTrackingEngine.loggedIn)
        // The login is started from the application, so it is read from the application's shadow;
        // starting from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        val login = shadowOf(InProcessProgram.application).nextStartedActivity
        assertEquals(VPLoginActivity::class.java.name, login.component?.className)
        // The flags must be exactly these two combined, with no others.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, login.flags)
    }
}
