package app.download2

import android.content.ComponentName
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.country.CountryProvider
import app.databinding2.DownloadItemBindingImpl
import app.databinding2.ProductDownloadBindingImpl
import app.download.DownloadSectionAdapter
import app.injection.SingletonComponentImpl
import app.profile5.UserSession
import com.bratebex.android.R
import com.bratebex.android.vc2.activity.VPProductActivity
import com.bratebex.android.vc2.activity.VPStartActivity
import com.bratebex.android.vc2.activity.player.VPPlayerActivity
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.utility.BratebexApplication
import com.bratebex.dtg.downloadmanager.exoplayer.ExoPlayerDownloadService
import com.bratebex.network.features.login.VPUserData
import com.bratebex.network.features.localizationcountry.manager.LocalizationCountryManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import network.CannedResponses
import network.InProcessProgram
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers

/**
 * Downloads: a download started from a title page is authorized and handed to Media3's
 * download service (declared in the manifest), is listed in the downloads section, plays from
 * there as a downloaded product, and is deleted.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BratebexApplication::class)
class DownloadsScreenTest {
    private val app = ApplicationProvider.getApplicationContext<BratebexApplication>()

    @Test
    fun aDownloadFromTheTitlePageIsListedPlayedAndDeleted() {
        val link = "/androidexo-se/film/heat"
        val self = LocalizationCountryManager.getContentBaseUrl() + link
        val product = """{"type":"movie","content":{"title":"Heat"},"system":{"guid":"g-heat","flags":[]},
            "_links":{"self":{"href":"$self"},"bratebex:page":{"href":"$self"},
              "bratebex:dtg":{"href":"https://play.test.invalid/dtg/heat"},"bratebex:dtg2":{"href":"https://play.test.invalid/dtg/heat"}}}"""
        val page = """{"pageType":"product","title":"Heat","sectionId":"film","_links":{"self":{"href":"$self"}},
          "_embedded":{"bratebex:blocks":[{"type":"product","styles":[],"_embedded":{"bratebex:product":$product}}]}}"""
        val homePage = """{"_links":{
          "bratebex:root":{"href":"https://content.test.invalid/androidexo-se","title":"Home"},
          "bratebex:library":{"href":"https://content.test.invalid/androidexo-se/library","title":"My library"}},
          "_embedded":{"bratebex:blocks":[]}}"""
        val backend = CannedResponses(200, homePage, byUrl = mapOf(
            link to (200 to page),
            "play.test.invalid/dtg" to (200 to """{"_links":{"bratebex:widevineLicense":{"href":"https://license.test.invalid/wv"},
                "bratebex:encryptedPlaylist":{"href":"https://cdn.test.invalid/heat.mp4"}}}"""),
            "/library" to (200 to """{"title":"My library","_embedded":{"bratebex:blocks":[
                {"type":"saved-offline","title":"Saved","_embedded":{"bratebex:products":[]},"_links":{}}]}}"""),
        ))
        InProcessProgram.answerRequestsOf(app, backend)
        // The Retrofit services (the download authorization's) are built on the base client.
        val component = app.generatedComponent() as SingletonComponentImpl
        ReflectionHelpers.setField(component.okHttpClientProvider, "instance",
            component.okHttpClientProvider.get().newBuilder().addInterceptor(backend).build())
        CountryProvider.instance.country = "se"
        UserSession.instance!!.setUserData(VPUserData(userId = "u1", accessToken = "t", accountCountry = "se"))

        // The title page's download button.
        val titlePage = Robolectric.buildActivity(VPProductActivity::class.java, VPProductActivity.newIntent(app, link)).setup().get()
        dump = { bindingsIn(titlePage.window.decorView).map { it.javaClass.simpleName }.toString() +
            backend.requests.toList().map { it.url.toString() } + org.robolectric.shadows.ShadowDialog.getShownDialogs().map { it.javaClass.simpleName } +
            titlePage.supportFragmentManager.fragments.map { it.javaClass.simpleName } }
        val actions = await { bindingsIn(titlePage.window.decorView).filterIsInstance<ProductDownloadBindingImpl>().firstOrNull() }
        actions.myListCard.performClick()
        val started = await { shadowOf(app).nextStartedService }
        assertEquals(ComponentName(app, ExoPlayerDownloadService::class.java), started.component)
        assertTrue(backend.requests.any { it.url.toString() == "https://play.test.invalid/dtg/heat" })
        // What a device reads: the manifest declares the service (this throws when it does not).
        app.packageManager.getServiceInfo(started.component!!, 0)

        // My library's saved-offline tab (the downloads screen) lists it.
        val home = Robolectric.buildActivity(VPStartActivity::class.java).setup().get()
        val nav = home.findViewById<BottomNavigationView>(R.id.main_bottom_nav)
        await { nav.menu.size().takeIf { it > 0 } }
        nav.selectedItemId = "library".hashCode()
        val list = await { recyclersIn(home.window.decorView).firstOrNull { it.adapter is DownloadSectionAdapter && it.childCount > 0 } }
        val adapter = list.adapter as DownloadSectionAdapter
        assertEquals(listOf("g-heat" to "Heat"), adapter.items.map { it.guid to it.title })

        // Played from the list, as downloaded content with its guid.
        val row = DataBindingUtil.getBinding<DownloadItemBindingImpl>(list.getChildAt(0))!!
        row.status.performClick()
        val player = await { shadowOf(home).nextStartedActivity }
        assertEquals(VPPlayerActivity::class.java.name, player.component!!.className)
        assertTrue(player.getBooleanExtra("extra_is_downloaded", false))
        assertEquals("g-heat", player.getParcelableExtra<VPProduct>("product.single.extra")!!.guid)

        // Deleted from the list.
        row.playIcon.performClick()
        await { adapter.items.takeIf { it.isEmpty() } }
    }

    var dump: () -> String = { "" }

    private fun bindingsIn(view: View): List<ViewDataBinding> =
        listOfNotNull(DataBindingUtil.getBinding<ViewDataBinding>(view)) +
            if (view is ViewGroup) (0 until view.childCount).flatMap { bindingsIn(view.getChildAt(it)) } else emptyList()

    private fun recyclersIn(view: View): List<RecyclerView> =
        (if (view is RecyclerView) listOf(view) else emptyList()) +
            if (view is ViewGroup) (0 until view.childCount).flatMap { recyclersIn(view.getChildAt(it)) } else emptyList()

    private fun <T : Any> await(value: () -> T?): T {
        repeat(250) {
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS)
            value()?.let { return it }
            Thread.sleep(20)
        }
        error("not there in time; " + dump())
    }
}
