package com.bratebex.android.vc2.activity

import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.country.CountryProvider
import com.bratebex.android.R
import com.bratebex.android.vc2.utility.BratebexApplication
import com.bratebex.network.features.localizationcountry.manager.LocalizationCountryManager
import login.LoginFragment
import network.CannedResponses
import network.InProcessProgram
import network.StandInBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import welcome.VPWelcomeFragment
import welcome.VPWelcomeViewModel
import testenv.composeRoot
import testenv.idleUntil

/**
 * The welcome screen loads the market's login links: "Log in" opens the login form with them, and
 * "Sign up" opens the sign-up page in the sign-up browser, whose new account comes back to the login.
 */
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

    @Test
    fun signUpOpensTheSignUpPageAndItsAccountReachesTheLogin() {
        val app = ApplicationProvider.getApplicationContext<BratebexApplication>()
        // On the backend's stand-in (README's start): its start page's geolocation link.
        val stand = StandInBackend()
        InProcessProgram.answerRequestsOf(app, stand)
        val signUpPage = stand.backend.base + "/geolocation"
        val activity = Robolectric.buildActivity(VPLoginActivity::class.java).setup().get()
        // The start page first: a tap before it arrives waits for it under an endless spinner.
        val welcome = activity.supportFragmentManager.findFragmentById(R.id.LoginRoot)!!
        InProcessProgram.await { ViewModelProvider(welcome)[VPWelcomeViewModel::class.java].loginResult.value }

        clickText(welcome.requireView(), app.getString(R.string.login_sign_up_for_bratebex))
        idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(VPBrowserActivity::class.java.name, started.component?.className)

        val browser = Robolectric.buildActivity(VPBrowserActivity::class.java, started).setup().get()
        val webView = browser.findViewById<WebView>(R.id.browser_webview)
        assertEquals(signUpPage, shadowOf(webView).lastLoadedUrl)
        // Another sign-up page stays in the browser, loaded once (by the browser, not again by the
        // web view); the market's own site ends the sign-up.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "https://signup.test.invalid/account"))
        assertEquals("https://signup.test.invalid/account", shadowOf(webView).lastLoadedUrl)
        // An image of the page that fails to load leaves the page showing.
        shadowOf(webView).webViewClient.onReceivedError(webView, object : WebResourceRequest {
            override fun getUrl() = Uri.parse("https://signup.test.invalid/logo.png")
            override fun isForMainFrame() = false
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }, null)
        assertEquals(View.VISIBLE, webView.visibility)
        assertFalse(browser.isFinishing)
        val site = LocalizationCountryManager.getWebBaseUrl(CountryProvider.instance.currentCountryCode)
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "$site/welcome?user=new%40mail.test&new_user=true")
        assertTrue(browser.isFinishing)

        shadowOf(activity).receiveResult(started, shadowOf(browser).resultCode, shadowOf(browser).resultIntent)
        assertEquals("new@mail.test" to true, activity.userName to activity.isNewUser)
        stand.backend.stop()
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
