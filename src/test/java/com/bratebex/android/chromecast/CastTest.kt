package com.bratebex.android.chromecast

import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.mediarouter.app.MediaRouteButton
import androidx.test.core.app.ApplicationProvider
import app.databinding2.ProductDownloadBindingImpl
import app.purchase.dialog.PinDialogFragment
import app.purchase.dialog.PurchaseMessageDialog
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
import com.bratebex.android.vc2.activity.VPStartActivity
import com.bratebex.android.vc2.utility.BratebexApplication
import com.bratebex.network.features.localizationcountry.manager.LocalizationCountryManager
import com.google.android.gms.cast.framework.OptionsProvider
import household.VerificationStatus
import household.VerificationStatusStore
import java.io.IOException
import java.time.Duration
import network.CannedResponses
import network.InProcessProgram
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
import org.robolectric.shadows.ShadowSystemClock
import testenv.bindings
import testenv.texts
import testenv.views

/**
 * Chromecast, on the cast stand-in (stubs/cast: Play services' cast framework and a TV): a title
 * cast from the cast button with its PIN asked, and a title to buy whose purchase the receiver asks
 * to confirm on the casting screen; the framework finds the app's options through the manifest,
 * with the app's media receiver that Android can deliver to.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BratebexApplication::class, instrumentedPackages = [PlayServices.GMS_COMMON, PlayServices.CAST],
    shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class,
        ShadowSession::class, ShadowCastSession::class, ShadowRemoteMediaClient::class])
class CastTest {
    private val app = ApplicationProvider.getApplicationContext<BratebexApplication>()

    /**
     * Signed in on a device the household check has verified (an unverified one may not cast),
     * with the title page at [link]: a film with its stream, available now, which the page offers to watch.
     */
    private fun signInWithTitlePage(link: String, title: String, guid: String) {
        InProcessProgram.signIn(app, CannedResponses(404, "{}", routes = mapOf(link to
            """{"pageType":"product","title":"$title","sectionId":"film","_links":{"self":{"href":"$link"}},
              "_embedded":{"bratebex:blocks":[{"type":"product","styles":[],"_embedded":{"bratebex:product":{"type":"movie",
                "content":{"title":"$title"},"system":{"guid":"$guid","flags":[],
                  "availability":{"start":"2020-01-01T00:00:00.000Z","end":"2099-01-01T00:00:00.000Z"}},
                "_links":{"self":{"href":"$link"},"bratebex:stream":{"href":"https://play.test/authorize/$guid"},
                  "bratebex:templatedStream":{"href":"https://play.test/authorize/$guid"}}}}}]}}""")))
        VerificationStatusStore.setStatus(VerificationStatus.VERIFIED, true, 0)
    }

    /** From the home screen's cast button to the TV: the chooser lists the TV, picking it starts the session (the setup goes to the receiver). */
    private fun castToTheTv(): VPStartActivity {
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
        assertTrue(texts(tv).contains(TvDevice.NAME))
        list.performItemClick(tv, 0, 0)
        ShadowLooper.idleMainLooper()
        assertEquals("SETUP_INFO", TvDevice.messages.first().getString("type"))
        assertTrue(VPChromecastManager.instance.isConnected())
        return home
    }

    /** The title page at [link], its Watch tapped as the page shows it. */
    private fun watch(link: String): VPProductActivity {
        val page = Robolectric.buildActivity(VPProductActivity::class.java, VPProductActivity.newIntent(app, link)).setup().get()
        InProcessProgram.await {
            bindings(page.window.decorView).filterIsInstance<ProductDownloadBindingImpl>().firstOrNull()?.downloadButton?.takeIf { it.isShown }
        }.performClick()
        return page
    }

    /** The PIN dialog the receiver's ask opens on the page, a new one after [after]. */
    private fun pinAsked(page: VPProductActivity, after: PinDialogFragment?) = InProcessProgram.await {
        (page.supportFragmentManager.findFragmentByTag("bratebex.cast.dialog") as? PinDialogFragment)
            ?.takeIf { it !== after && it.pinLayout != null }
    }

    /**
     * From the home screen's cast button to the TV (the cast stand-in's device), Watch on a title
     * page loads that title to the TV, whose receiver asks for the parental PIN (the dialog says
     * so; a wrong one is asked again, the right one plays), the mini controller's play/pause
     * reaches the TV, and stopping the cast from the cast button disconnects.
     */
    @Test
    fun aTitleIsCastFromTheCastButtonToTheTv() {
        val link = "/androidexo-se/film/heat"
        signInWithTitlePage(link, "Heat", "m1")
        TvDevice.parentalPin = "1234"
        val home = castToTheTv()

        val page = watch(link)
        val wrong = pinAsked(page, null)
        assertTrue(texts(wrong.dialog!!.window!!.decorView).contains(app.getString(R.string.pincode_prompt_title)))
        wrong.pinLayout.pincodeLayout.pinInput.setText("0000")
        pinAsked(page, wrong).pinLayout.pincodeLayout.pinInput.setText("1234")
        InProcessProgram.await { TvDevice.loads.takeIf { it.size == 3 } }
        assertEquals(listOf("https://play.test/authorize/m1"), TvDevice.loads.map { it.contentId }.distinct())
        assertEquals(listOf("", "0000", "1234"), TvDevice.loads.map { it.customData!!.optString("pgPin") })
        assertEquals("m1", TvDevice.loads.last().customData!!.getString("guid"))
        assertTrue(TvDevice.loads.last().credentials!!.contains("u1"))
        assertTrue(TvDevice.playing)

        // The mini controller shows the title, and its play/pause reaches the TV.
        val mini = page.findViewById<VPCastMiniControllerLayout>(R.id.include_cast_mini_controller)
        InProcessProgram.await { mini.takeIf { it.visibility == View.VISIBLE } }
        assertTrue(texts(mini).contains("Heat"))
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

    /** The TV asks the phone to log it in; a code-login request that fails (a timeout) is reported to the TV as a failed login. */
    @Test
    fun aFailedCodeLoginIsReportedToTheTv() {
        val answers = CannedResponses(404, "{}")
        InProcessProgram.signIn(app) { chain -> if (chain.request().url.host == "login.test") throw IOException("timeout") else answers.intercept(chain) }
        VerificationStatusStore.setStatus(VerificationStatus.VERIFIED, true, 0)
        castToTheTv()

        TvDevice.askToLogIn("https://login.test/code/1")
        val done = InProcessProgram.await { TvDevice.messages.lastOrNull()?.takeIf { it.getString("type") == "AUTHORIZATION_DONE" } }
        assertFalse(done.getBoolean("success"))
    }

    /**
     * The cast framework finds the app's options through the manifest, with the app's media
     * receiver that Android can deliver to. Watch on a title the account has still to buy: the
     * receiver asks to confirm the purchase, which shows the title and its price; confirmed, the
     * title is loaded again and the receiver asks for the PIN, whose Forgot PIN opens the
     * account's page and sends the TV back to idle.
     */
    @Test
    fun theAppsCastOptionsAreFoundAndAPurchaseIsConfirmedBeforeThePinAsk() {
        val link = "/androidexo-se/film/dune"
        signInWithTitlePage(link, "Dune", "m2")
        // As CastContext.getSharedInstance finds the options provider.
        val metaData = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA).metaData
        val provider = Class.forName(metaData.getString("com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME")!!)
            .getDeclaredConstructor().newInstance() as OptionsProvider
        val media = provider.getCastOptions(app).castMediaOptions!!
        assertEquals(VPStartActivity::class.java.name, media.notificationOptions!!.targetActivityClassName)
        assertEquals(listOf(VPMediaIntentReceiver::class.java.name),
            app.packageManager.queryBroadcastReceivers(Intent().setClassName(app, media.mediaIntentReceiverClassName), 0).map { it.activityInfo.name })

        TvDevice.price = "49"
        TvDevice.parentalPin = "1234"
        castToTheTv()
        val page = watch(link)
        val confirmation = InProcessProgram.await {
            (page.supportFragmentManager.findFragmentByTag("bratebex.cast.dialog") as? PurchaseMessageDialog)?.dialog?.window?.decorView
        }
        val texts = texts(confirmation)
        assertTrue(texts.toString(), "Dune" in texts && texts.any { it.contains("49") })
        confirmation.findViewById<View>(R.id.auth_confirm_button).performClick()

        val forgot = pinAsked(page, null).pinLayout.forgotPinView as TextView
        assertEquals(listOf(false, true), TvDevice.loads.map { it.customData!!.optBoolean("confirmPurchase") })
        assertEquals(app.getString(R.string.pincode_forgot_pin_message), forgot.text.toString())
        InProcessProgram.await { forgot.takeIf { it.width > 0 } }.performClick()
        assertEquals(LocalizationCountryManager.getForgotPinUrl("se"), shadowOf(page).nextStartedActivity.dataString)
        assertEquals("GOTO_IDLE", TvDevice.messages.last().getString("type"))
    }
}
