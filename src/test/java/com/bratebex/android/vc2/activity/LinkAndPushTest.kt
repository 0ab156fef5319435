/*
 * Sends an outside link and a received push along the launch path of a signed-in user and checks
 * that each lands on the title page it names. Links are resolved through the package manager, so
 * the manifest's filters pick the activity that handles them. The product link and the push both
 * go from the splash to the start screen to the title page. On the way, startScreenOpens checks
 * that the start screen has cleared the link after using it. The push test also checks the
 * notification's texts and channel and the POST to its report link.
 */
package com.bratebex.android.vc2.activity

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import com.bratebex.android.R
import com.bratebex.android.firebase.VPFirebaseMessagingService
import com.bratebex.android.vc2.utility.BratebexApplication
import com.google.firebase.messaging.RemoteMessage
import network.CannedResponses
import network.InProcessProgram
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testenv.texts

/**
 * Jobs 44 and 46: a link opened from outside the app (Android picks the activity whose filter
 * takes it) and a tapped push reach the screen they name, the launcher's way for a signed-in user;
 * the push shows its title and text and is reported, and the start screen uses a link up.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BratebexApplication::class)
class LinkAndPushTest {

    private val app = ApplicationProvider.getApplicationContext<BratebexApplication>()
    /**
     * Start page whose profiles link the splash follows during launch; it has no blocks.
     */
    private val start = """{"_links":{"bratebex:root":{"href":"https://content.test.invalid/androidexo-se","title":"Home"},
          "bratebex:profiles2":{"href":"https://content.test.invalid/profiles{?language,userId}"}},
          "_embedded":{"bratebex:blocks":[]}}"""
    /**
     * Each product path answers with a product page whose self link and title match what the link
     * or the push names.
     */
    private val backend = CannedResponses(200, start, mapOf(
        "/profiles" to """{"embedded":{"profiles":[]}}""",
        "/film/the-long-way" to productPage("/androidexo-se/film/the-long-way", "The Long Way"),
        "/series/s1" to productPage("/androidexo-se/series/s1", "Season Two"),
    ))

    @Before
    fun signedIn() {
        // Runs before each test, so both tests start signed in.
        InProcessProgram.signIn(app, backend)
    }

    @Test
    fun aProductLinkOpensItsTitlePageAndALoginLinkTheLogin() {
        // The path query parameter names the product, and its value matches a backend route.
        val product = Intent(Intent.ACTION_VIEW, Uri.parse("bratebex://product?region=se&path=/film/the-long-way"))
        // The component is set from the resolved handler, so the test runs the activity that the
        // manifest's filter picks; handlerOf fails if that is not the deep link activity.
        val opened = Robolectric.buildActivity(VPDeeplinkActivity::class.java, product.setComponent(handlerOf(product))).setup().get()

        // Whatever the deep link activity starts is fed to the splash as its launch intent.
        assertTitlePage(startScreenOpens(shadowOf(opened).nextStartedActivity), "The Long Way")

        val login = Intent(Intent.ACTION_VIEW, Uri.parse("bratebex://login?user=anna@test.se&new_user=true"))
        val loginLink = Robolectric.buildActivity(VPDeeplinkActivity::class.java, login.setComponent(handlerOf(login))).setup().get()
        val loginScreen = shadowOf(loginLink).nextStartedActivity
        assertEquals(VPLoginActivity::class.java.name, loginScreen.component?.className)
        // The login takes the link's user and new-user flag.
        val loginActivity = Robolectric.buildActivity(VPLoginActivity::class.java, loginScreen).create().get()
        // The pair compares the user name and the new-user flag, taken from the link's user and
        // new_user parameters.
        assertEquals("anna@test.se" to true, loginActivity.userName to loginActivity.isNewUser)
        // The web site's page links are taken too.
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("https://streaming.example/film/the-long-way"))
        // Only resolution is checked for the web link; nothing is launched.
        assertEquals(VPDeeplinkActivity::class.java.name, handlerOf(web).className)
    }

    @Test
    fun aTappedPushOpensTheTitleItNames() {
        // Notification permission is granted first, so posting the notification is allowed.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The service is created through Robolectric and the message is handed to it directly,
        // with no Firebase delivery.
        val service = Robolectric.buildService(VPFirebaseMessagingService::class.java).create().get()
        // The links field is itself a JSON string: action names the series page, and report names
        // where the shown push is reported.
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf(
            "id" to "push-1", "category" to "program", "title" to "New episode", "body" to "Season 2 is here",
            "links" to """{"action":"https://content.media.example/androidexo-se/series/s1","report":"https://report.test/push/push-1"}""",
        )).build())

        // single fails the test unless exactly one notification was posted.
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("New episode", shown.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString())
        assertEquals("Season 2 is here", shown.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
        assertEquals("content-notification-channel", shown.channelId)
        // The shown push is reported to its report link.
        assertEquals("POST", InProcessProgram.await { backend.requests.firstOrNull { it.url.host == "report.test" } }.method)

        // Reads back the intent the notification's pending intent holds, without sending it.
        val tapped = shadowOf(shown.contentIntent).savedIntent
        assertEquals(VPSplashScreenActivity::class.java.name, tapped.component?.className)
        // Exact flag equality: the tap starts a new task and clears the old one, with no other
        // flags set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, tapped.flags)
        assertTitlePage(startScreenOpens(tapped), "Season Two")
    }

    /**
     * Resolves with no flags. The !! fails the test when nothing takes the link, and the also
     * check fails when an activity other than the deep link activity does.
     */
    private fun handlerOf(link: Intent) = app.packageManager.resolveActivity(link, 0)!!.activityInfo.let {
        android.content.ComponentName(it.packageName, it.name)
    }.also { assertEquals(VPDeeplinkActivity::class.java.name, it.className) }

    /** Splash, then the start screen (signed in, no profiles); gives the screen the start screen opens. */
    private fun startScreenOpens(launch: Intent): Intent {
        // Builds the splash with the given launch intent; with the start page and an empty profile
        // list, it is expected to start the start screen.
        val splash = Robolectric.buildActivity(VPSplashScreenActivity::class.java, launch).setup().get()
        // Waits until the splash has started an activity, then takes that intent.
        val home = InProcessProgram.await(25_000, 100) { shadowOf(splash).nextStartedActivity }
        assertEquals(VPStartActivity::class.java.name, home.component?.className)
        val startScreen = Robolectric.buildActivity(VPStartActivity::class.java, home).setup().get()
        // The start screen is expected to open the linked page itself.
        val opened = InProcessProgram.await(25_000, 100) { shadowOf(startScreen).nextStartedActivity }
        // The link is used up: the start screen opens it once.
        assertNull(startScreen.intent.data)
        assertFalse(startScreen.intent.hasExtra("com.vp.link.extra"))
        // Returns the title page's intent for assertTitlePage to build.
        return opened
    }

    /** The title page opens and shows the title once its page is loaded. */
    private fun assertTitlePage(opened: Intent, title: String) {
        // Fails early if the start screen opened anything other than the product activity.
        assertEquals(VPProductActivity::class.java.name, opened.component?.className)
        val page = Robolectric.buildActivity(VPProductActivity::class.java, opened).setup().get()
        val root = page.findViewById<View>(R.id.content_frame)
        // takeIf turns false into null, so the wait repeats until the title text appears under the
        // content frame.
        InProcessProgram.await(25_000, 100) { texts(root).contains(title).takeIf { it } }
    }

    /**
     * Product page JSON with one product block: the product's self and page links are the given
     * path, and its guid is built from the title.
     */
    private fun productPage(link: String, title: String) = """{"pageType":"product","title":"$title","sectionId":"film",
          "_links":{"self":{"href":"$link"}},
          "_embedded":{"bratebex:blocks":[{"type":"product","styles":[],
            "_embedded":{"bratebex:product":{"type":"movie","content":{"title":"$title"},
              "system":{"guid":"g-$title","flags":[]},
              "_links":{"self":{"href":"$link"},"bratebex:page":{"href":"$link"}}}}}]}}"""
}
