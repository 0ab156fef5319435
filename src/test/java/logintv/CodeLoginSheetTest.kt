package logintv

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import app.compose.sections.ProfilesFragment
import app.country.CountryProvider
import app.profile5.UserSession
import app.session2.SessionState
import com.bratebex.android.R
import com.bratebex.android.vc2.activity.VPStartActivity
import com.bratebex.android.vc2.utility.BratebexApplication
import com.bratebex.network.features.login.VPUserData
import network.CannedResponses
import network.InProcessProgram
import network.ProfilesAnswers
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import testenv.composeRoots
import testenv.idleUntil
import testenv.windowViews

/**
 * Approve a TV by code: the profiles page's "log in on TV" row opens the code sheet; three typed
 * characters are not sent, the fourth sends the code to the TV login and the sheet tells which TV
 * was logged in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BratebexApplication::class)
class CodeLoginSheetTest {
    @Test
    fun aTvIsLoggedInWithTheCodeItShows() {
        val app = ApplicationProvider.getApplicationContext<BratebexApplication>()
        val backend = CannedResponses(200, ProfilesAnswers.list(ProfilesAnswers.adult, ProfilesAnswers.kid),
            mapOf("/tv_login" to """{"success":true,"deviceName":"Living room TV"}"""))
        // The TV login goes over the program's Retrofit, built on its base client.
        InProcessProgram.answerAllRequestsOf(app, backend)
        CountryProvider.instance.country = "se"
        UserSession.instance!!.setUserData(VPUserData(userId = "u1", userName = "anna@example.com", accessToken = "t"))
        SessionState.refreshToken = ProfilesAnswers.PROFILES_LINK

        val home = Robolectric.buildActivity(VPStartActivity::class.java).setup().get()
        home.pushFragment(R.id.fragment_container, ProfilesFragment(), null)
        ShadowLooper.idleMainLooper()
        node(app.getString(R.string.settings_login_on_tv_title)) { it.config.getOrNull(SemanticsActions.OnClick) != null }!!
            .config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper()
        val code = InProcessProgram.await { node(null) { it.config.getOrNull(SemanticsProperties.TestTag) == CodeLoginTag.CODE.tag } }
        // Three characters are not a code yet.
        code.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("AB1"))
        idleUntil(200) { false }
        assertTrue(backend.requests.none { it.url.encodedPath.endsWith("/tv_login") })
        code.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("AB12"))

        val loggedIn = app.getString(R.string.code_login_logged_in_title)
        assertNotNull(InProcessProgram.await { node(loggedIn) { true } })
        val request = backend.requests.single { it.url.encodedPath.endsWith("/tv_login") }
        assertEquals("POST" to "code=AB12", request.method to Buffer().also { request.body!!.writeTo(it) }.readUtf8())
    }

    /**
     * The first composed node, in any window (the sheet has its own), that shows [text] (any node
     * when null) and is itself, or has an ancestor, that [pick] accepts; that node is returned.
     */
    private fun node(text: String?, pick: (SemanticsNode) -> Boolean): SemanticsNode? {
        fun find(node: SemanticsNode, picked: SemanticsNode?): SemanticsNode? {
            val here = if (pick(node)) node else picked
            if (here != null && (text == null || node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true)) return here
            return node.children.firstNotNullOfOrNull { find(it, here) }
        }
        return windowViews().flatMap { composeRoots(it) }.firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode, null) }
    }
}
