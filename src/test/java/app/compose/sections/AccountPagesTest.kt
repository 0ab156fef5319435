/*
 * Tests the account pages reached from a signed-in home screen. `openProfilesPage` signs in
 * against `backend` and sets Anna (p1) as the profile. It then starts the activity, sets the
 * device-management links and pushes the profiles page, waiting until Kim shows. `backend` answers
 * from the mutable `answers` map, which tests change before or during a run to alter what a page
 * gets next. UI steps find composed nodes by text or description across the activity window and
 * any shown dialogs. `click` invokes a node's semantic click action, while `tap` sends real touch
 * events for nodes that react only to touches. After each step the main looper is idled in 20 ms
 * steps.
 */
package app.compose.sections

import android.content.DialogInterface
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.productpage.ProductAdapter
import app.callback.ConsentManager
import app.di.fragment.StreamingQualityFragment
import app.managedevices.ManageDevicesFragment
import app.pagecache.SectionManager
import app.preferences.Preferences
import app.profile5.UserSession
import app.profiles.VPUserProfileRepository
import app.session2.SessionState
import com.bratebex.android.R
import com.bratebex.android.vc2.activity.VPStartActivity
import com.bratebex.android.vc2.utility.BratebexApplication
import com.bratebex.network.features.managedevices.DeviceManagementLinkStore
import com.bratebex.network.features.profile.VPProfileType
import com.bratebex.networkV2.api.dto.login.userprofile.VPProfileData
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import network.CannedResponses
import network.InProcessProgram
import network.ProfilesAnswers
import okio.Buffer
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import settings.SettingsFragment
import settings.StreamingBitrateQuality
import testenv.composeRoots
import testenv.semanticsNodes
import testenv.idleUntil
import testenv.shownTexts
import testenv.texts
import app.timeline.WatchedFragment
import app.tvgrid.ErrorFragment
import testenv.windowViews
import testenv.views

/**
 * The account pages from the home screen: the profiles page (pushed over the home's section as the
 * categories section's profile icon does) switches profile; its settings change Wi-Fi only and the streaming quality, list
 * the account's devices and log one out, and show the cookie consent dialog whose choice is kept.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BratebexApplication::class)
class AccountPagesTest {
    private val app = ApplicationProvider.getApplicationContext<BratebexApplication>()
    /**
     * Id of the Categories entry in the start page's primary navigation; it is only written into
     * `startPage`.
     */
    private val categoriesId = "371f43e6-6f43-11ee-b962-0242ac120002"
    /**
     * Start page with the root and watched links, one primary-navigation entry (Categories, marked
     * active) and no blocks.
     */
    private val startPage = """{"_links":{
          "bratebex:root":{"href":"https://content.test.invalid/androidexo-se","title":"Home"},
          "bratebex:watched":{"href":"https://content.test.invalid/androidexo-se/watched","title":"Watched"},
          "bratebex:primaryNavigation":[{"id":"$categoriesId","title":"Categories","href":"https://content.test.invalid/androidexo-se/categories","type":"categories","name":"categories","active":true}]},
          "_embedded":{"bratebex:blocks":[]}}"""
    /**
     * Two active devices: d1 "Pixel" (android) and d2 "Laptop" (web), with none in
     * watchedTodayDevices.
     */
    private val devices = """{"links":{"self":{"href":"https://devices.test/active"}},"embedded":{
          "activeDevices":[{"deviceFamily":"android","deviceId":"d1","deviceName":"Pixel","lastActivityDate":"2026-12-01T10:00:00Z"},
                           {"deviceFamily":"web","deviceId":"d2","deviceName":"Laptop","lastActivityDate":"2026-12-02T10:00:00Z"}],
          "watchedTodayDevices":[]}}"""
    /**
     * Mutable so a test can replace an entry, as the rename, watched-rows and reload tests do.
     */
    private val answers = mutableMapOf(
        "/watched" to (200 to """{"title":"Watched","_embedded":{"bratebex:blocks":[]}}"""),
        "/categories" to (200 to """{"title":"Categories","_links":{},"_embedded":{"bratebex:blocks":[]}}"""),
        "profiles.test" to (200 to ProfilesAnswers.list(ProfilesAnswers.adult, ProfilesAnswers.kid)),
        "devices.test/active" to (200 to devices),
        "devices.test/logout" to (200 to """{"data":{"loggedOutSessions":[{"deviceId":"d1","sid":"s1"}]},"success":true}"""),
    )
    /**
     * The start page with status 200 is the backend's default answer.
     */
    private val backend = CannedResponses(200, startPage, byUrl = answers)

    /** Signed in as Anna (p1), from the home screen to the profiles page. */
    private fun openProfilesPage(): VPStartActivity {
        InProcessProgram.signIn(app, backend)
        // The Retrofit services (manage devices') are built on the base client.
        InProcessProgram.answerAllRequestsOf(app, backend)
        // Anna (p1, adult) is set as the current profile before the activity starts. The switch
        // test later expects p2.
        UserSession.instance!!.setProfile(Gson().fromJson("""{"id":"p1","name":"Anna","type":"adult"}""", VPProfileData::class.java))
        val activity = Robolectric.buildActivity(VPStartActivity::class.java).setup().get()
        val nav = activity.findViewById<BottomNavigationView>(R.id.main_bottom_nav)
        // Waits until the bottom navigation has items, as a sign that the start screen is set up.
        idleUntil(clockStepMs = 20) { nav.menu.size() > 0 }
        // The links the start page gives a signed-in profile.
        SessionState.refreshToken = ProfilesAnswers.PROFILES_LINK
        DeviceManagementLinkStore.deviceManagementLink = "https://devices.test/active"
        DeviceManagementLinkStore.logoutDeviceLink = "https://devices.test/logout"
        // The categories tab (behind the CATEGORY_SECTION flag, off here) opens it from its
        // profile icon as DispatchingLambda does.
        activity.pushFragment(R.id.content_frame, ProfilesFragment(), null)
        // Kim is the second profile in the list answer, so seeing her means the list has loaded.
        idleUntil(clockStepMs = 20) { node("Kim") != null }
        return activity
    }

    private fun openSettings(activity: VPStartActivity): SettingsFragment {
        // Opens settings by the title of the registered settings section. Either `!!` throws if
        // the section or its title is missing.
        click(SectionManager.sectionById("com.bratebex.section.settings")!!.title!!)
        // Waits until the content frame holds the settings screen, then returns that fragment.
        idleUntil(clockStepMs = 20) { activity.supportFragmentManager.findFragmentById(R.id.content_frame) is SettingsFragment }
        return activity.supportFragmentManager.findFragmentById(R.id.content_frame) as SettingsFragment
    }

    @Test
    fun theProfilesPageSwitchesToTheOtherProfile() {
        val activity = openProfilesPage()

        // Kim's row reacts only to touches, so it gets a real tap; her sheet's "switch to" button
        // takes a semantic click.
        tap("Kim")
        click(app.getString(R.string.profiles_switch_to, "Kim"))
        // Waits until the activity has started another activity; `nextStartedActivity` is null
        // until then.
        val started = InProcessProgram.await(clockStepMs = 20) { shadowOf(activity).nextStartedActivity }

        // The switch leaves Kim (p2) as the session profile and restarts the start activity.
        assertEquals("p2", UserSession.instance!!.profile!!.id)
        assertEquals(VPStartActivity::class.java.name, started.component!!.className)
    }

    /** Kim's sheet opens her edit screen, which renames her Kimmy while the page stays below; tapping her again opens Kimmy's sheet. */
    @Test
    fun aProfileRenamedWhileThePageIsOpenOpensItsSheetUnderTheNewName() {
        openProfilesPage()
        tap("Kim")
        click(app.getString(R.string.profile_edit_title))
        // Set before the update call below.
        SessionState.sessionToken = ProfilesAnswers.PROFILE_LINK
        // From now on the profile list names p2 Kimmy, so a reload of the page shows the new name.
        answers["profiles.test"] = 200 to ProfilesAnswers.list(ProfilesAnswers.adult, ProfilesAnswers.profile("p2", "Kimmy", "child", true))
        // What the edit screen's Save does (VPUserProfileViewModel).
        runBlocking { VPUserProfileRepository.SingletonHolder.getInstance().updateProfile("p2", "Kimmy", VPProfileType.child, VPProfileType.child, "1", true, null) }
        idleUntil(clockStepMs = 20) { node("Kimmy") != null }

        tap("Kimmy")
        val switchTo = { name: String -> node(app.getString(R.string.profiles_switch_to, name)) }
        // Waits for the sheet to show either label, so the asserts below can tell which name the
        // sheet used.
        idleUntil(clockStepMs = 20) { switchTo("Kimmy") != null || switchTo("Kim") != null }
        assertEquals(null, switchTo("Kim"))
        assertTrue(switchTo("Kimmy") != null)
    }

    @Test
    fun settingsChangeWifiOnlyAndTheStreamingQuality() {
        val activity = openProfilesPage()
        val settings = openSettings(activity)
        // Captures the current Wi-Fi-only value, so the test holds whichever way the preference
        // starts.
        val wifiOnly = Preferences.getGeneralPreferences(app).isDownloadOverWifiOnly

        // Its row takes no click; its switch does.
        InProcessProgram.await(clockStepMs = 20) { nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.ToggleableState) != null } }.click()
        // The view state flips first; the stored preference is then checked to have changed as
        // well.
        idleUntil(clockStepMs = 20) { settings.viewModel().viewState.value.downloadOnlyOverWifi != wifiOnly }
        assertNotEquals(wifiOnly, Preferences.getGeneralPreferences(app).isDownloadOverWifiOnly)

        click(app.getString(R.string.bitrate_switch_title))
        idleUntil(clockStepMs = 20) { activity.supportFragmentManager.findFragmentById(R.id.content_frame) is StreamingQualityFragment }
        click(app.getString(R.string.bitrate_quality_low))
        // Lets the selection's work on the main looper run before the value is read.
        ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS)
        // `refreshViewState` rereads the stored values, so the assertion checks what was saved
        // rather than a stale state.
        assertEquals(StreamingBitrateQuality.LOW, settings.viewModel().apply { refreshViewState() }.viewState.value.selectedStreamingBitrate)
    }

    @Test
    fun manageDevicesListsTheDevicesAndLogsOneOut() {
        val activity = openProfilesPage()
        openSettings(activity)
        click(app.getString(R.string.manage_devices_title))
        // Pixel (d1) is the first device, so its appearance means the list has loaded.
        idleUntil(clockStepMs = 20) { node("Pixel") != null }
        // The second device's label is accepted as either its name or "Device".
        assertTrue(node("Laptop") != null || node("Device") != null)

        val logOut = app.getString(R.string.log_out_option)
        // The first "log out" text belongs to the first row, Pixel (d1). Its nearest clickable
        // ancestor takes the click.
        nodes().first { it.text() == logOut }.clickable()!!.click()
        // `toList` copies the recorded requests so the search runs over a snapshot; the wait ends
        // once the logout call shows up.
        val request = InProcessProgram.await(clockStepMs = 20) { backend.requests.toList().firstOrNull { it.url.toString() == "https://devices.test/logout" } }
        // The request body is written into a buffer and must name only d1.
        assertEquals("""{"deviceId":"d1"}""", Buffer().also { request.body!!.writeTo(it) }.readUtf8())
        // Pixel leaves the list after the logout, while the device screen stays in the content
        // frame.
        idleUntil(clockStepMs = 20) { node("Pixel") == null }
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.content_frame) is ManageDevicesFragment)
    }

    @Test
    fun theCookieSettingsShowTheConsentDialogAndKeepTheChoice() {
        val activity = openProfilesPage()
        openSettings(activity)
        click(app.getString(R.string.cookie_settings_title))

        // Waits for the consent dialog to be the latest shown dialog.
        val dialog = InProcessProgram.await(clockStepMs = 20) { ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog }
        val switches = switchesIn(dialog.window!!.decorView)
        // The dialog offers one switch for each of four groups, labelled by group id in this
        // order.
        assertEquals(listOf("C0001", "C0002", "C0003", "C0004"), switches.map { it.text.toString() })
        // Only C0002 is turned on; C0004 stays off, and the checks below read 1 for it and 0 for
        // C0004.
        switches.single { it.text == "C0002" }.isChecked = true
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS)

        assertEquals(1, ConsentManager.oneTrustSDK.getConsentStatusForGroupId("C0002"))
        assertEquals(0, ConsentManager.oneTrustSDK.getConsentStatusForGroupId("C0004"))
        // Each broadcast becomes an (action, status) pair, with -1 where the intent carries no
        // status extra.
        val sent = shadowOf(app).broadcastIntents.map { it.action to it.getIntExtra("OT_CONSENT_STATUS", -1) }
        // The saved choice is broadcast per group, along with an "OTConsentUpdated" broadcast
        // carrying no status.
        assertTrue(sent.toString(), sent.containsAll(listOf("C0002" to 1, "C0004" to 0, "OTConsentUpdated" to -1)))
    }

    /** The profiles page's watched list, empty: the empty state shows, with the list's own texts. */
    @Test
    fun anEmptyWatchedListSaysSo() {
        val activity = openProfilesPage()
        click("Watched")
        // The watched list's empty-state title and message, read from resources so the check
        // matches whatever the strings say.
        val empty = listOf(app.getString(R.string.watched_empty_response_title), app.getString(R.string.watched_empty_response_message))
        idleUntil(clockStepMs = 20) { texts(activity.window.decorView).containsAll(empty) }

        assertTrue(texts(activity.window.decorView).toString(), texts(activity.window.decorView).containsAll(empty))
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.content_frame) is WatchedFragment)
    }

    /** The watched list's rows: an episode leaving in five days says so; a film with no end shows no availability. */
    @Test
    fun watchedRowsShowTheAvailabilityOnlyOfATitleThatHasOne() {
        // `system` is spliced in after the flags array, so an empty string leaves the product with
        // no availability.
        fun product(title: String, type: String, system: String) =
            """{"type":"$type","content":{"title":"$title"},"system":{"guid":"$title","flags":[]$system},"_links":{}}"""
        // The end is five days and two hours from now; the row is expected to read "5 days left".
        val leaving = product("Leaving", "episode", ""","availability":{"end":"${DateTime.now().plusDays(5).plusHours(2)}"}""")
        val watched = """{"title":"Watched","_embedded":{"bratebex:blocks":[{"type":"list","id":"w","_links":{},
            "_embedded":{"bratebex:products":[$leaving,${product("Staying", "movie", "")}]}}]}}"""
        // Set before the page opens, so the first load of the watched list gets these two
        // products.
        answers["/watched"] = 200 to watched
        val activity = openProfilesPage()
        click("Watched")
        // Waits for the product list to have both rows laid out as children.
        val list = InProcessProgram.await(clockStepMs = 20) {
            views(activity.window.decorView).filterIsInstance<RecyclerView>().firstOrNull { it.adapter is ProductAdapter && it.childCount == 2 }
        }

        // Only the leaving episode adds an availability text; the movie shows its title alone.
        assertEquals(listOf("Leaving", "5 days left", "Staying"), shownTexts(list))
    }

    /** The watched list fails to load; once the server is back, its error screen's "Please try again." loads it again. */
    @Test
    fun theWatchedListsErrorScreenLoadsItAgain() {
        val activity = openProfilesPage()
        // Set after the profiles page has loaded, so only the watched list fails.
        answers["/watched"] = 503 to "{}"
        click("Watched")
        // Re-queried on each call, so it returns null once the error screen is gone.
        val error = { activity.supportFragmentManager.findFragmentByTag(ErrorFragment::class.java.name)?.view }
        idleUntil(clockStepMs = 20) { error()?.findViewById<View>(R.id.request_failed_reload_button)?.isShown == true }
        val products = listOf("Dune", "Heat").joinToString(",") { """{"type":"movie","content":{"title":"$it"},"system":{"guid":"$it","flags":[]},"_links":{}}""" }
        // The server is "back" before the retry: the next watched request gets Dune and Heat.
        answers["/watched"] = 200 to """{"title":"Watched","_embedded":{"bratebex:blocks":[{"type":"list","id":"b1","title":"Watched","_embedded":{"bratebex:products":[$products]}}]}}"""

        error()!!.findViewById<View>(R.id.request_failed_reload_button).performClick()
        idleUntil(clockStepMs = 20) { texts(activity.window.decorView).containsAll(listOf("Dune", "Heat")) }

        assertTrue(texts(activity.window.decorView).toString(), texts(activity.window.decorView).containsAll(listOf("Dune", "Heat")))
        // After the reload the error screen is removed, and the watched page holds the content
        // frame.
        assertEquals(null, error())
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.content_frame) is WatchedFragment)
    }

    /**
     * Reaches the fragment's view model through its `getViewModel` getter via reflection.
     */
    private fun SettingsFragment.viewModel() = ReflectionHelpers.callInstanceMethod<settings.SettingsViewModel>(this, "getViewModel")

    private fun switchesIn(view: View): List<Switch> = views(view).filterIsInstance<Switch>()

    // The composed screens of every window (the activity's and the sheets'), as their semantics.
    private fun windows(): List<View> = windowViews() +
        ShadowDialog.getShownDialogs().mapNotNull { it.window?.decorView }

    /**
     * Semantics nodes from every composed root in the activity window and in the shown dialogs.
     */
    private fun nodes(): List<SemanticsNode> = windows().flatMap { semanticsNodes(it) }

    /**
     * All Text entries joined with ", ", or null if the node has no Text.
     */
    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }
    private fun SemanticsNode.description() = config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString()
    /**
     * The node itself if it has a click action, otherwise the nearest ancestor that does; null
     * past the root.
     */
    private fun SemanticsNode.clickable(): SemanticsNode? =
        if (config.getOrNull(SemanticsActions.OnClick) != null) this else parent?.clickable()
    private fun SemanticsNode.click() = config[SemanticsActions.OnClick].action!!.invoke()

    /**
     * A node matches when its joined text or its content description equals `text` exactly.
     */
    private fun node(text: String) = nodes().firstOrNull { it.text() == text || it.description() == text }

    private fun click(text: String) {
        // Waits for a clickable node to exist, invokes its click, then runs the main looper for 20
        // ms.
        InProcessProgram.await(clockStepMs = 20) { node(text)?.clickable() }.click()
        ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS)
    }

    /** A finger's tap on the middle of the node that shows this text (a profile takes touches only). */
    private fun tap(text: String) {
        // Where the node is on its screen, once laid out (Robolectric draws no frame that would lay it out).
        val (view, at) = InProcessProgram.await(clockStepMs = 20) {
            // Every composed root is measured and laid out before its nodes' bounds are read.
            windows().flatMap { composeRoots(it) }.firstNotNullOfOrNull { root ->
                root.measureAndLayoutForTest()
                // The bounds are relative to the root, so the touch is dispatched to that root's
                // view.
                semanticsNodes(root.view).firstOrNull { it.text() == text }?.let { root.view to it.boundsInRoot.center }
            }
        }
        // Both events share this down time, and each carries an event time 50 ms later.
        val time = SystemClock.uptimeMillis()
        // The gesture's coroutine takes each event on the main looper, so it runs after each one.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // DOWN then UP at the same point with no meta state, which makes one tap.
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, action, at.x, at.y, 0))
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS)
        }
    }
}
