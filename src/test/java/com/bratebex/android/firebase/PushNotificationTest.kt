/*
 * Starts the app's component in-process, with every HTTP request answered by a canned 200 "{}",
 * and runs the notification-channel initializer on it. VPFirebaseMessagingService is attached to
 * the in-process application by calling the hidden Service.attach reflectively, then created. push
 * builds a RemoteMessage from key-value pairs and delivers it to onMessageReceived, and
 * awaitRequest polls the recorded requests. The two tests cover malformed program pushes, which
 * must show nothing, and a new token, which must be stored and sent in a PUT.
 */
package com.bratebex.android.firebase

import android.Manifest
import android.app.ActivityThread
import android.app.Application
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.os.IBinder
import app.injection.NotificationChannelInitializerInjectorFactory
import app.notification2.NotificationConfig
import app.preferences.Preferences
import app.profile5.UserSession
import com.bratebex.android.notifications.initializer.NotificationChannelInitializer
import com.bratebex.network.features.login.VPUserData
import com.google.firebase.messaging.RemoteMessage
import network.CannedResponses
import network.InProcessProgram
import okhttp3.Request
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * Push notifications: only a valid program push from Firebase Cloud Messaging is shown (a shown
 * one, tapped: LinkAndPushTest), and a new push token is stored and registered for the signed-in user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [InProcessProgram.SANDBOX])
class PushNotificationTest {

    /**
     * The canned answer for every request the in-process program makes; its requests list is read
     * under that list's monitor.
     */
    private val answer = CannedResponses(200, "{}")
    private lateinit var service: VPFirebaseMessagingService
    private lateinit var notifications: NotificationManager

    @Before
    fun startService() {
        // The component returned here feeds the channel initializer's injector on the next line.
        val component = InProcessProgram.start(answer)
        // The start's channel set-up, as SingletonComponentImpl.initializers() builds it.
        NotificationChannelInitializer().also { NotificationChannelInitializerInjectorFactory(component).create(it).inject(it) }
            .initialize(InProcessProgram.application)
        val app = RuntimeEnvironment.getApplication()
        // Granted so that an empty notification list reflects the service's own checks, not a
        // missing permission.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        notifications = app.getSystemService(NotificationManager::class.java)
        // Android starts the service in the program's process, on the program's application.
        service = VPFirebaseMessagingService()
        // Service.attach is not public API, so it is called through ReflectionHelpers. Its
        // arguments are the context, activity thread, class name, token, application and activity
        // manager, with null for the token and the manager.
        ReflectionHelpers.callInstanceMethod<Any>(Service::class.java, service, "attach",
            ClassParameter.from(Context::class.java, InProcessProgram.application),
            ClassParameter.from(ActivityThread::class.java, RuntimeEnvironment.getActivityThread()),
            ClassParameter.from(String::class.java, VPFirebaseMessagingService::class.java.name),
            ClassParameter.from(IBinder::class.java, null),
            ClassParameter.from(Application::class.java, InProcessProgram.application),
            ClassParameter.from(Any::class.java, null))
        // onCreate runs after attach, so the service already has its base context and application.
        service.onCreate()
    }

    /**
     * Each pair becomes one data entry of the message; the builder's sender string is not used by
     * the checks.
     */
    private fun push(vararg data: Pair<String, String>) =
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf(*data)).build())

    /**
     * Polls for up to 5 000 ms and returns the first recorded request that matches. The scan holds
     * the list's monitor so it does not race request recording.
     */
    private fun awaitRequest(matches: (Request) -> Boolean): Request =
        InProcessProgram.await(5_000) { synchronized(answer.requests) { answer.requests.firstOrNull(matches) } }

    @Test
    fun pushesThatAreNotValidProgramPushesShowNothing() {
        // Each push below differs from a valid program push in exactly the one way its comment
        // names.
        val links = """{"action":"https://content.test/series/s1","report":"https://report.test/push/push-1"}"""
        // Another category than "program".
        push("id" to "push-2", "category" to "sport", "title" to "Match", "body" to "Kick-off", "links" to links)
        // No links.
        push("id" to "push-3", "category" to "program", "title" to "New episode", "body" to "Season 2 is here")
        // A report link that is no URL.
        push("id" to "push-4", "category" to "program", "title" to "New episode", "body" to "Season 2 is here",
            "links" to """{"action":"https://content.test/series/s1","report":"not a link"}""")
        // No title.
        push("id" to "push-5", "category" to "program", "body" to "Season 2 is here", "links" to links)

        assertTrue(shadowOf(notifications).allNotifications.isEmpty())
    }

    @Test
    fun newTokenIsStoredAndRegisteredForTheSignedInUser() {
        // A session with a user id and an access token is the signed-in user the registration is
        // made for.
        UserSession.instance!!.setUserData(VPUserData(userId = "u1", userName = "anna@test.se", accessToken = "token-1"))
        // Points registration at the push.test host so its request can be told apart from every
        // other one.
        NotificationConfig.defaultUrl = "https://push.test/devices"

        service.onNewToken("fcm-token-1")

        // The token is stored as the tracking preferences' auth token.
        assertEquals("fcm-token-1", Preferences.getTrackingPreferences(service).getAuthToken())
        // The registration is awaited rather than read at once, because it may be sent after
        // onNewToken returns.
        val registration = awaitRequest { it.url.host == "push.test" }
        // Copies the request body into an okio Buffer so it can be read as UTF-8 text.
        val body = Buffer().also { registration.body!!.writeTo(it) }.readUtf8()
        assertTrue(body, body.contains("fcm-token-1"))
        // The channels the user has on are registered with the token.
        assertTrue(body, body.contains("content-notification-channel"))
        assertEquals("PUT", registration.method)
    }
}
