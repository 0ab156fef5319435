package com.bratebex.android.vc2.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.compose.sections.ProfilesFragment
import app.profile5.UserSession
import com.bratebex.android.R
import com.bratebex.android.userprofile.view.VPManageProfilesFragment
import com.bratebex.android.userprofile.view.VPSelectProfileActivity
import com.bratebex.android.vc2.fragment.authentication.util.dialog.VPLoginErrorDialogModel
import com.bratebex.android.vc2.utility.BratebexApplication
import com.bratebex.network.features.localizationcountry.manager.LocalizationCountryManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import login.LoginFragment
import network.InProcessProgram
import network.StandInBackend
import network.UrlConnectionAnswers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import testenv.composeRoots
import testenv.idleUntil
import testenv.shownTexts
import testenv.views
import welcome.VPWelcomeFragment
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The start (README): the program from its launcher against the backend's stand-in, as a new user
 * walks it: welcome, log in with the e-mail and password of -Dstart.email / -Dstart.password (by
 * default the stand-in's account), having loaded the stand-in's countries on the splash, who's
 * watching (and a profile's edit screen, with its settings, from manage profiles), home with the
 * tabs of the flags' file, Browse (the categories section) and its profile icon to the profiles
 * page. Prints what each screen shows; a refused login prints the login's error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BratebexApplication::class)
class StartTest {
    private val stand = StandInBackend()

    @After
    fun stop() {
        stand.backend.stop()
        LocalizationCountryManager.init(emptyList())
    }

    @Test
    fun fromTheLauncherToHome() {
        val email = System.getProperty("start.email") ?: "anna@example.com"
        val password = System.getProperty("start.password") ?: "secret"
        val app = ApplicationProvider.getApplicationContext<BratebexApplication>()
        InProcessProgram.answerAllRequestsOf(app, stand)
        // The feature-flag SDK's own service (not the streaming backend): the flags of the data file beside the stand-in's;
        // and Firebase's, whose remote config the splash's config step fetches first.
        val flags = UrlConnectionAnswers.featureFlags(File("stubs/backend/data/flags.json").readText())
        UrlConnectionAnswers.answer { url -> flags(url) ?: UrlConnectionAnswers.firebaseReady(url) }

        val splash = Robolectric.buildActivity(VPSplashScreenActivity::class.java).setup().get()
        // The config step: the countries of the start page's localization link (Norway is no default).
        InProcessProgram.await { LocalizationCountryManager.isSupportedCountry("no").takeIf { it } }
        println("== Countries loaded from ${stand.requests.last { it.url.encodedPath == "/countries" }.url} ==")
        // The logo fades in, then the start goes on.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        val toLogin = InProcessProgram.await { shadowOf(splash).nextStartedActivity }

        val login = Robolectric.buildActivity(VPLoginActivity::class.java, toLogin).setup().get()
        InProcessProgram.await { (login.supportFragmentManager.findFragmentById(R.id.LoginRoot) as? VPWelcomeFragment)?.takeIf { texts(login).isNotEmpty() } }
        print("Welcome", login)
        tap(login, app.getString(R.string.login_sign_in_button))
        val form = InProcessProgram.await { login.supportFragmentManager.findFragmentById(R.id.LoginRoot) as? LoginFragment }
        print("Login", login)

        form.binding.loginEmailInput.setText(email)
        form.binding.loginLoginLayout.setText(password)
        println("  typed: $email, ${"•".repeat(password.length)}")
        form.binding.loginButtonSecond.performClick()
        val next = InProcessProgram.await { shadowOf(login).nextStartedActivity ?: login.supportFragmentManager.findFragmentByTag("LOGIN_ERROR_DIALOG")?.let { Intent() } }
        if (next.component == null) {
            val error = login.supportFragmentManager.findFragmentByTag("LOGIN_ERROR_DIALOG")!!
                .requireArguments().getParcelable<VPLoginErrorDialogModel>("LOGIN_ERROR_DIALOG_MODEL")!!
            println("== Login refused ==\n  ${error.title}\n  ${error.message}")
            assertTrue(stand.requests.any { it.url.encodedPath == "/api/login/v1" })
            return
        }

        assertEquals(VPSelectProfileActivity::class.java.name, next.component?.className)
        fun whoIsWatching(): VPSelectProfileActivity {
            val picker = Robolectric.buildActivity(VPSelectProfileActivity::class.java, next).setup().get()
            InProcessProgram.await { texts(picker).takeIf { it.contains("Kim") } }
            return picker
        }
        val manage = whoIsWatching()
        print("Who's watching", manage)
        // Manage profiles: a profile's tile opens its edit screen.
        tap(manage, app.getString(R.string.profiles_manage))
        InProcessProgram.await { manage.supportFragmentManager.findFragmentById(R.id.fragment_container)?.childFragmentManager?.primaryNavigationFragment
            ?.takeIf { it is VPManageProfilesFragment && texts(manage).contains("Kim") } }
        tap(manage, "Kim")
        InProcessProgram.await { manage.findViewById<TextView>(R.id.profileNameEditText)?.takeIf { it.text.toString() == "Kim" } }
        InProcessProgram.await { manage.findViewById<RecyclerView>(R.id.avatar_recycler)?.adapter?.takeIf { it.itemCount > 0 } }
        // The profile's settings (the user-settings link of the login): the next-episode push on.
        InProcessProgram.await { manage.findViewById<CompoundButton>(R.id.pushNextEpisodeSettingSwitchView)?.takeIf { it.isShown && it.isChecked } }
        print("Edit profile", manage)
        // Who's watching again: the first profile picked.
        val picker = whoIsWatching()
        tap(picker, "Anna")

        val toHome = InProcessProgram.await { shadowOf(picker).nextStartedActivity }
        assertEquals("Anna", UserSession.instance!!.profile?.name)
        assertEquals(VPStartActivity::class.java.name, toHome.component?.className)
        val home = Robolectric.buildActivity(VPStartActivity::class.java, toHome).setup().get()
        // The root section's rows (those on the screen); the tabs: the sections of the stand-in's start page.
        InProcessProgram.await { texts(home).takeIf { it.containsAll(listOf("Popular now", "The Long Way")) } }
        fun tabs() = home.findViewById<BottomNavigationView>(R.id.main_bottom_nav).menu.let { menu -> (0 until menu.size()).map { menu.getItem(it).title.toString() } }
        // The category section's tab: the flag is on in the flags' file.
        val sections = listOf("Home", "Sport", "Browse", "My library")
        idleUntil { tabs().containsAll(sections) }
        print("Home", home)
        println("  tabs: ${tabs()}")
        assertTrue(tabs().toString(), tabs().containsAll(sections))

        // Browse: the categories section's sections and genres, and its profile icon to the profiles page.
        val nav = home.findViewById<BottomNavigationView>(R.id.main_bottom_nav)
        nav.findViewById<View>((0 until nav.menu.size()).map { nav.menu.getItem(it) }.first { it.title == "Browse" }.itemId).performClick()
        InProcessProgram.await { texts(home).takeIf { it.containsAll(listOf("Football", "Popular")) } }
        print("Browse", home)
        tap(home, app.getString(R.string.profiles_label))
        InProcessProgram.await { home.supportFragmentManager.findFragmentById(R.id.content_frame)?.takeIf { it is ProfilesFragment && texts(home).contains("Kim") } }
        print("Profiles", home)
        println("== Requests sent ==")
        stand.requests.forEach { println("  ${it.method} ${it.url}") }
    }

    private fun print(screen: String, activity: Activity) {
        println("== $screen ==")
        texts(activity).forEach { println("  $it") }
    }

    /** What the screen shows, in screen order, each text once where it repeats. */
    private fun texts(activity: Activity): List<String> =
        shownTexts(activity.window.decorView).filter { it.isNotBlank() }.fold(listOf()) { shown, text -> if (shown.lastOrNull() == text) shown else shown + text }

    /** Taps what shows text: the clickable view or composed node holding it. */
    private fun tap(activity: FragmentActivity, text: String) {
        fun clickableIn(n: SemanticsNode): SemanticsNode? =
            n.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null } ?: n.children.firstNotNullOfOrNull { clickableIn(it) }
        fun node(n: SemanticsNode, clickable: SemanticsNode?): SemanticsNode? {
            val here = if (n.config.getOrNull(SemanticsActions.OnClick) != null) n else clickable
            // Text in nothing clickable: the clickable part beside it (a profile tile's avatar).
            // A text, or an icon's description (the categories screen's profile icon).
            if (n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
                n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true) return here ?: n.parent?.let { clickableIn(it) }
            return n.children.firstNotNullOfOrNull { node(it, here) }
        }
        val decor = activity.window.decorView
        views(decor).firstNotNullOfOrNull { v -> (v as? TextView)?.takeIf { it.text.toString() == text }
            ?.let { generateSequence<View>(it) { view -> view.parent as? View }.firstOrNull { view -> view.isClickable } } }?.let { it.performClick(); return }
        val target = composeRoots(decor).firstNotNullOfOrNull { node(it.semanticsOwner.unmergedRootSemanticsNode, null) }
            ?: error("nothing shows \"$text\"")
        target.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
