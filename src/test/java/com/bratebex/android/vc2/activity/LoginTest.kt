package com.bratebex.android.vc2.activity

import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import app.country.CountryProvider
import app.init.AsyncCacheInitializer
import app.page.PageMetadata
import app.profile5.UserSession
import com.bratebex.android.R
import com.bratebex.android.vc2.fragment.authentication.util.dialog.VPLoginErrorDialogModel
import com.bratebex.android.vc2.utility.BratebexApplication
import com.bratebex.networkV2.api.VPGsonCreator
import featureflags.FeatureFlagManager
import featureflags.split.SplitFactoryBuilder
import login.LoginFragment
import network.CannedResponses
import network.InProcessProgram
import network.UrlConnectionAnswers
import okhttp3.Interceptor
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import testenv.idleUntil

/**
 * E-mail and password in the login form are sent to the market's login link: an empty e-mail and a
 * refused password are told in the error dialog, and the signed-in user (no profiles) goes on to
 * the home screen. (From the launcher, with the profile pick: StartTest.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BratebexApplication::class)
class LoginTest {
    private val app = ApplicationProvider.getApplicationContext<BratebexApplication>()
    private val signedIn = """{"success":true,
          "userData":{"userId":"u1","userIdMelleVex":"mv1","accountCountry":"se","accessToken":"t","username":"anna@example.com"},
          "_links":{"bratebex:profiles2":{"href":"https://content.test.invalid/profiles{?language,userId}"},
            "bratebex:profile2":{"href":"https://content.test.invalid/profile"},
            "bratebex:profileAvatars":{"href":"https://content.test.invalid/avatars"}}}"""

    @Test
    fun logInWithEmailAndPasswordLeadsHome() {
        val refused = """{"success":false,"code":4000,"statusCode":401,"name":"LoginFailed"}"""
        val canned = CannedResponses(
            404, "{}",
            mapOf("login.test.invalid" to signedIn, "/profiles" to """{"embedded":{"profiles":[]}}"""),
        )
        val wrongPassword = CannedResponses(401, refused)
        InProcessProgram.answerRequestsOf(app, Interceptor { chain ->
            val body = chain.request().body?.let { b -> Buffer().also { b.writeTo(it) }.readUtf8() }
            (if (body == "password=wrong") wrongPassword else canned).intercept(chain)
        })
        // The login goes on once the feature flags are ready.
        UrlConnectionAnswers.answer(UrlConnectionAnswers.featureFlagsReady)
        val activity = openLoginForm()
        // The start's own flag set-up (SplitInitializer, in the background) is done, its client
        // ready, as it is long before anyone has typed a password; a later one would replace the login's.
        assertTrue(idleUntil(10_000) { ReflectionHelpers.getStaticField<SplitFactoryBuilder?>(FeatureFlagManager::class.java, "store")?.client?.isReady == true })
        // Its rules see the device's language as a string attribute.
        assertEquals("en_US", ReflectionHelpers.getStaticField<SplitFactoryBuilder>(FeatureFlagManager::class.java, "store").client!!.getAttribute("device_language"))
        val failed = app.getString(R.string.login_response_failed_message)
        assertEquals(failed, submitAndReadError(activity, "", "secret"))
        assertTrue(canned.requests.none { it.url.host == "login.test.invalid" })
        assertEquals(failed, submitAndReadError(activity, "anna@example.com", "wrong"))
        assertFalse(UserSession.instance!!.isLoggedIn())
        assertNull(shadowOf(activity).peekNextStartedActivity())

        fillAndSubmit(activity, "anna@example.com", "secret")
        idleUntil(10_000) { shadowOf(activity).peekNextStartedActivity() != null }

        val login = canned.requests.first { it.url.host == "login.test.invalid" }
        assertEquals("POST", login.method)
        assertEquals("anna@example.com", login.url.queryParameter("username"))
        assertEquals("password=secret", Buffer().also { login.body!!.writeTo(it) }.readUtf8())
        assertEquals("u1", UserSession.instance!!.copyUserData()?.userId)
        assertEquals(VPStartActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    /** A Norwegian account logs in; a new start (the market read anew) with its session loads home for that market. */
    @Test
    fun aNewStartLoadsHomeForTheAccountsMarket() {
        val canned = CannedResponses(200, """{"_links":{},"_embedded":{"bratebex:blocks":[]}}""", mapOf(
            "login.test.invalid" to signedIn.replace("\"accountCountry\":\"se\"", "\"accountCountry\":\"no\""),
            "/profiles" to """{"embedded":{"profiles":[]}}"""))
        InProcessProgram.answerRequestsOf(app, canned)
        UrlConnectionAnswers.answer(UrlConnectionAnswers.featureFlagsReady)
        val login = openLoginForm()
        idleUntil(10_000) { ReflectionHelpers.getStaticField<SplitFactoryBuilder?>(FeatureFlagManager::class.java, "store")?.client?.isReady == true }
        fillAndSubmit(login, "anna@example.com", "secret")
        idleUntil(10_000) { shadowOf(login).peekNextStartedActivity() != null }

        newStart()
        val sent = canned.requests.size
        Robolectric.buildActivity(VPStartActivity::class.java).setup()
        val home = { canned.requests.toList().drop(sent).map { it.url.pathSegments.last() }.filter { it.startsWith("androidexo-") } }
        idleUntil { home().isNotEmpty() }
        assertEquals(listOf("androidexo-no"), home())
    }

    /** The market as a new process's start reads it (the program keeps its provider for the process). */
    private fun newStart() {
        ReflectionHelpers.setStaticField(CountryProvider::class.java, "current", null)
        AsyncCacheInitializer().initialize(app)
    }

    /** The login form as the welcome screen opens it, with the market's login link. */
    private fun openLoginForm(): VPLoginActivity {
        val links = VPGsonCreator.fromJsonString(
            PageMetadata::class.java,
            """{"_links":{"bratebex:login":{"href":"https://login.test.invalid/api/login/v1{?username,password,persistent}"}}}""",
        ) as PageMetadata
        val activity = Robolectric.buildActivity(VPLoginActivity::class.java).setup().get()
        activity.onNavigate(links)
        ShadowLooper.idleMainLooper()
        return activity
    }

    private fun fillAndSubmit(activity: VPLoginActivity, email: String, password: String) {
        val form = activity.supportFragmentManager.findFragmentById(R.id.LoginRoot) as LoginFragment
        form.binding.loginEmailInput.setText(email)
        form.binding.loginLoginLayout.setText(password)
        form.binding.loginButtonSecond.performClick()
        ShadowLooper.idleMainLooper()
    }

    /** The message of the error dialog the submit opens, which is then closed. */
    private fun submitAndReadError(activity: VPLoginActivity, email: String, password: String): String? {
        fillAndSubmit(activity, email, password)
        idleUntil(10_000) { activity.supportFragmentManager.findFragmentByTag("LOGIN_ERROR_DIALOG") != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("LOGIN_ERROR_DIALOG") as DialogFragment
        dialog.dismissNow()
        return dialog.requireArguments().getParcelable<VPLoginErrorDialogModel>("LOGIN_ERROR_DIALOG_MODEL")!!.message
    }
}
