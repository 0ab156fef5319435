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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * Chromecast, as far as it runs without a cast device and Play services' cast module (CastContext
 * loads its implementation from that module): the framework finds the app's options through the
 * manifest, with the app's media receiver that Android can deliver to, and a title loaded while the
 * receiver asks to confirm its purchase shows the confirmation on the casting screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BratebexApplication::class)
class CastTest {

    @Test
    fun theAppsCastOptionsAreFoundAndAPurchaseAskShowsItsConfirmation() {
        val app = ApplicationProvider.getApplicationContext<BratebexApplication>()
        InProcessProgram.answerRequestsOf(app, CannedResponses(503, "{}"))
        CountryProvider.instance.country = "se"
        UserSession.instance!!.setUserData(VPUserData(userId = "u1", accessToken = "t", accountCountry = "se"))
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
