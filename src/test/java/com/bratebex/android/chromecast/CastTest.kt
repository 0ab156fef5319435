package com.bratebex.android.chromecast

import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import app.country.CountryProvider
import app.profile5.UserSession
import com.bratebex.android.vc2.activity.VPStartActivity
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.utility.BratebexApplication
import com.bratebex.network.features.login.VPUserData
import com.google.android.gms.cast.framework.OptionsProvider
import household.VerificationStatus
import household.VerificationStatusStore
import network.CannedResponses
import network.InProcessProgram
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import android.widget.ListView
import androidx.mediarouter.app.MediaRouteButton
import app.databinding2.ProductDownloadBindingImpl
import app.purchase.dialog.PinDialogFragment
import cast.PlayServices
import cast.ShadowCastContext
import cast.ShadowCastSession
import cast.ShadowGoogleApiAvailability
import cast.ShadowRemoteMediaClient
import cast.ShadowSession
import cast.ShadowSessionManager
import cast.TvDevice
import com.bratebex.android.R
import com.bratebex.android.chromecast.view.VPCastMiniControllerLayout
import com.bratebex.android.vc2.activity.VPProductActivity
import java.time.Duration
import testenv.bindings
import testenv.views

/**
 * Chromecast, on the cast stand-in (stubs/cast: Play services' cast framework and a TV): a title
 * cast from the cast button, and a title loaded while the receiver asks to confirm its purchase
 * shows the confirmation on the casting screen; the framework finds the app's options through the
 * manifest, with the app's media receiver that Android can deliver to.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BratebexApplication::class, instrumentedPackages = [PlayServices.GMS_COMMON, PlayServices.CAST],
    shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class,
        ShadowSession::class, ShadowCastSession::class, ShadowRemoteMediaClient::class])
class CastTest {

    /**
     * From the home screen's cast button to the TV (the cast stand-in's device): the chooser lists
     * the TV, picking it starts the session (the setup goes to the receiver), Watch on a title page
     * loads that title to the TV, whose receiver asks for the parental PIN (a wrong one is asked
     * again, the right one plays), the mini controller's play/pause reaches the TV, and stopping
     * the cast from the cast button disconnects.
     */
    @Test
    fun aTitleIsCastFromTheCastButtonToTheTv() {
        val app = ApplicationProvider.getApplicationContext<BratebexApplication>()
        val link = "/androidexo-se/film/heat"
        InProcessProgram.answerRequestsOf(app, CannedResponses(404, "{}", routes = mapOf(link to
            """{"pageType":"product","title":"Heat","sectionId":"film","_links":{"self":{"href":"$link"}},
              "_embedded":{"bratebex:blocks":[{"type":"product","styles":[],"_embedded":{"bratebex:product":{"type":"movie",
                "content":{"title":"Heat"},"system":{"guid":"m1","flags":[]},
                "_links":{"self":{"href":"$link"},"bratebex:templatedStream":{"href":"https://play.test/authorize/m1"}}}}}]}}""")))
        CountryProvider.instance.country = "se"
        UserSession.instance!!.setUserData(VPUserData(userId = "u1", accessToken = "t", accountCountry = "se"))
        VerificationStatusStore.setStatus(VerificationStatus.VERIFIED, true, 0)
        TvDevice.parentalPin = "1234"

        val home = Robolectric.buildActivity(VPStartActivity::class.java).setup().get()
        // A device has been up for longer than the chooser's 300 ms between route updates; at
        // Robolectric's start (100 ms) the chooser puts its first update off, then drops it as it opens.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        InProcessProgram.await { views(home.window.decorView).filterIsInstance<MediaRouteButton>().firstOrNull() }.performClick()
        val chooser = InProcessProgram.await {
            home.supportFragmentManager.fragments.filterIsInstance<VPMediaRouteChooserDialogFragment>().firstOrNull()?.dialog
        }
        val list = chooser.findViewById<ListView>(androidx.mediarouter.R.id.mr_chooser_list)
        val tv = InProcessProgram.await { list.getChildAt(0) }
        assertEquals(1, list.adapter.count)
        assertTrue(textsIn(tv).contains(TvDevice.NAME))
        list.performItemClick(tv, 0, 0)
        ShadowLooper.idleMainLooper()
        assertEquals("SETUP_INFO", TvDevice.messages.first().getString("type"))
        assertTrue(VPChromecastManager.instance.isConnected())

        // Watch on the title page loads the title to the TV, whose receiver asks for the PIN.
        val page = Robolectric.buildActivity(VPProductActivity::class.java, VPProductActivity.newIntent(app, link)).setup().get()
        val watch = InProcessProgram.await { bindings(page.window.decorView).filterIsInstance<ProductDownloadBindingImpl>().firstOrNull() }.downloadButton
        watch.performClick()
        fun pinAsked(after: PinDialogFragment?) = InProcessProgram.await {
            (page.supportFragmentManager.findFragmentByTag("bratebex.cast.dialog") as? PinDialogFragment)?.takeIf { it !== after && it.pinLayout != null }
        }
        val wrong = pinAsked(null)
        wrong.pinLayout.pincodeLayout.pinInput.setText("0000")
        pinAsked(wrong).pinLayout.pincodeLayout.pinInput.setText("1234")
        InProcessProgram.await { TvDevice.loads.takeIf { it.size == 3 } }
        assertEquals(listOf("https://play.test/authorize/m1"), TvDevice.loads.map { it.contentId }.distinct())
        assertEquals(listOf("", "0000", "1234"), TvDevice.loads.map { it.customData!!.optString("pgPin") })
        assertEquals("m1", TvDevice.loads.last().customData!!.getString("guid"))
        assertTrue(TvDevice.loads.last().credentials!!.contains("u1"))
        assertTrue(TvDevice.playing)

        // The mini controller shows the title, and its play/pause reaches the TV.
        val mini = page.findViewById<VPCastMiniControllerLayout>(R.id.include_cast_mini_controller)
        InProcessProgram.await { mini.takeIf { it.visibility == View.VISIBLE } }
        assertTrue(textsIn(mini).contains("Heat"))
        val playPause = VPCastMiniControllerLayout.findPlayPauseButton(mini)
        playPause.performClick()
        playPause.performClick()
        assertEquals(listOf("pause", "play"), TvDevice.commands)

        // Stopping the cast from the cast button's controller ends the session.
        views(home.window.decorView).filterIsInstance<MediaRouteButton>().first().performClick()
        val controller = InProcessProgram.await {
            home.supportFragmentManager.fragments.filterIsInstance<VPMediaRouteControllerDialogFragment>().firstOrNull()?.dialog
        }
        controller.findViewById<View>(android.R.id.button1).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("DISCONNECT", TvDevice.messages.last().getString("type"))
        assertFalse(VPChromecastManager.instance.isConnected())
        InProcessProgram.await { mini.takeIf { it.visibility == View.GONE } }
    }

    @Test
    fun theAppsCastOptionsAreFoundAndAPurchaseAskShowsItsConfirmation() {
        val app = ApplicationProvider.getApplicationContext<BratebexApplication>()
        InProcessProgram.signIn(app, CannedResponses(503, "{}"))
        // A device the household check has verified (an unverified one may not cast).
        VerificationStatusStore.setStatus(VerificationStatus.VERIFIED, true, 0)

        // As CastContext.getSharedInstance finds the options provider.
        val metaData = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA).metaData
        val provider = Class.forName(metaData.getString("com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME")!!)
            .getDeclaredConstructor().newInstance() as OptionsProvider
        val media = provider.getCastOptions(app).castMediaOptions!!
        assertEquals(VPStartActivity::class.java.name, media.notificationOptions!!.targetActivityClassName)
        assertEquals(listOf(VPMediaIntentReceiver::class.java.name),
            app.packageManager.queryBroadcastReceivers(Intent().setClassName(app, media.mediaIntentReceiverClassName), 0).map { it.activityInfo.name })

        val screen = Robolectric.buildActivity(VPStartActivity::class.java).setup().get()
        val manager = VPChromecastManager.instance
        manager.setReceiverMessageListener(screen)
        manager.loadRemoteMedia(VPProduct(JSONObject("""{"type":"movie","content":{"title":"Film"},"system":{"guid":"m1","flags":[]},"_links":{}}"""), ""))
        CustomChannel(app, null, manager, UserSession.instance).onMessageReceived(noDevice(), CustomChannel.BRATEBEX_CAST_NAMESPACE,
            """{"type":"PURCHASE_CONFIRMATION_REQUIRED","receiverState":{"status":"LOADING","userId":"u1"},"productTitle":"Film","price":"49"}""")
        ShadowLooper.idleMainLooper()

        val dialog = screen.supportFragmentManager.findFragmentByTag("bratebex.cast.dialog") as DialogFragment
        val texts = textsIn(dialog.dialog!!.window!!.decorView)
        assertTrue(texts.toString(), "Film" in texts && texts.any { it.contains("49") })
    }

    /** The channel ignores the sending device, which only a real cast session gives. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> noDevice(): T = null as T

    private fun textsIn(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { textsIn(view.getChildAt(it)) }
        else -> emptyList()
    }
}
