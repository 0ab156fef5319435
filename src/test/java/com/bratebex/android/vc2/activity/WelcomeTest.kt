package com.bratebex.android.vc2.activity

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.bratebex.android.R
import com.bratebex.android.vc2.utility.BratebexApplication
import login.LoginFragment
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
import welcome.VPWelcomeFragment

/** Job 3: the welcome screen loads the market's login links and "Log in" opens the login form with them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BratebexApplication::class)
class WelcomeTest {
    @Test
    fun logInOpensTheLoginFormWithTheLoadedLinks() {
        val app = ApplicationProvider.getApplicationContext<BratebexApplication>()
        val loginHref = "https://login.test.invalid/api/login/v1{?username,password,persistent}"
        val canned = CannedResponses(200, """{"_links":{"bratebex:login":{"href":"$loginHref"}}}""")
        InProcessProgram.answerRequestsOf(app, canned)

        val activity = Robolectric.buildActivity(VPLoginActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.LoginRoot) is VPWelcomeFragment)

        val welcome = activity.supportFragmentManager.findFragmentById(R.id.LoginRoot)!!
        clickText(welcome.requireView(), app.getString(R.string.login_sign_in_button))
        // The links load off the main thread; a click made before they arrive is carried out then.
        idleUntil { activity.supportFragmentManager.findFragmentById(R.id.LoginRoot) !is VPWelcomeFragment }

        val login = activity.supportFragmentManager.findFragmentById(R.id.LoginRoot)
        assertTrue(login is LoginFragment)
        assertEquals(loginHref, (login as LoginFragment).model.credentials?.traditionalLogin?.href)
        assertTrue(canned.requests.isNotEmpty())
    }

    private fun idleUntil(done: () -> Boolean) {
        repeat(250) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(20)
        }
    }

    /** Clicks the composed node showing text (the button holding the label). */
    private fun clickText(view: View, text: String) {
        val root = composeRoot(view)!!.semanticsOwner.unmergedRootSemanticsNode
        fun find(node: SemanticsNode, clickable: SemanticsNode?): SemanticsNode? {
            val here = if (node.config.getOrNull(SemanticsActions.OnClick) != null) node else clickable
            if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) return here
            return node.children.firstNotNullOfOrNull { find(it, here) }
        }
        find(root, null)!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun composeRoot(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }
}
