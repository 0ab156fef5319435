/*
 * Runs the downloads feature end to end inside the real application, with every HTTP request
 * answered by canned responses and the film's files answered through UrlConnectionAnswers. The
 * first test simulates Wi-Fi, starts a download from the title page through the quality sheet, and
 * runs Media3's download service until the download index and the app's download_status table both
 * report it complete. It then lists the film in the library's saved-offline tab, plays it with the
 * network gone and deletes it in edit mode. The second test seeds rows in the old dtg_v3 table and
 * renews or removes them from the list. The third test checks that an HTML gateway page answering
 * the authorization leaves the download stored as failed.
 */
package app.download2

import android.content.ComponentName
import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.country.CountryProvider
import app.databinding2.DownloadItemBindingImpl
import app.databinding2.ProductDownloadBindingImpl
import app.download.DownloadSectionAdapter
import app.profile5.UserSession
import com.bratebex.android.R
import com.bratebex.android.vc2.activity.VPProductActivity
import com.bratebex.android.vc2.activity.VPStartActivity
import com.bratebex.android.vc2.activity.player.VPPlayerActivity
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.player.PlayerFragment
import com.bratebex.android.vc2.utility.BratebexApplication
import com.bratebex.dtg.downloadmanager.exoplayer.ExoPlayerDownloadService
import com.bratebex.network.features.login.VPUserData
import com.bratebex.network.features.localizationcountry.manager.LocalizationCountryManager
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadService
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import network.UrlConnectionAnswers
import product.ui.DownloadQualityBottomSheet
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.bratebex.networkV2.api.dto.login.userprofile.VPProfileData
import com.google.gson.Gson
import network.CannedResponses
import network.InProcessProgram
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.IOException
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testenv.bindings
import testenv.views

/**
 * Downloads: a download started from a title page is authorized and handed to Media3's
 * download service (declared in the manifest), is recorded as completed, is listed in the
 * downloads section, plays from there as a downloaded product with no network, and is deleted.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BratebexApplication::class)
class DownloadsScreenTest {
    private val app = ApplicationProvider.getApplicationContext<BratebexApplication>()
    /**
     * This is the default answer for any URL without its own entry. Its links give the home screen
     * a root and a library section, and the tests find the library menu item by the id
     * "library".hashCode().
     */
    private val homePage = """{"_links":{
          "bratebex:root":{"href":"https://content.test.invalid/androidexo-se","title":"Home"},
          "bratebex:library":{"href":"https://content.test.invalid/androidexo-se/library","title":"My library"}},
          "_embedded":{"bratebex:blocks":[]}}"""
    /**
     * The presentation lasts 4 s and each segment lasts 2 s at timescale 1, so the download
     * consists of an init file and 2 media segments. The ${'$'} escapes put a literal $Number$
     * into the raw string as the segment template.
     */
    private val mpd = """<MPD xmlns="urn:mpeg:dash:schema:mpd:2011" type="static" mediaPresentationDuration="PT4S"><Period>
            <AdaptationSet mimeType="video/mp4" contentType="video"><SegmentTemplate timescale="1" duration="2" startNumber="1"
              initialization="init.mp4" media="seg-${'$'}Number${'$'}.m4s"/>
            <Representation id="v1" codecs="avc1.42c01e" bandwidth="500000" width="320" height="180"/></AdaptationSet></Period></MPD>"""
    /**
     * The saved-offline block has an empty product list, so the download rows found later do not
     * come from this answer.
     */
    private val library = """{"title":"My library","_embedded":{"bratebex:blocks":[
                {"type":"saved-offline","title":"Saved","_embedded":{"bratebex:products":[]},"_links":{}}]}}"""

    @Test
    fun aDownloadFromTheTitlePageIsListedPlayedAndDeleted() {
        val link = "/androidexo-se/film/heat"
        val self = LocalizationCountryManager.getContentBaseUrl() + link
        // The product's dtg and dtg2 links both point to the same authorization URL, whose answer
        // names the licence and the manifest to download.
        val product = """{"type":"movie","content":{"title":"Heat"},"system":{"guid":"g-heat","flags":[]},
            "_links":{"self":{"href":"$self"},"bratebex:page":{"href":"$self"},
              "bratebex:dtg":{"href":"https://play.test.invalid/dtg/heat"},"bratebex:dtg2":{"href":"https://play.test.invalid/dtg/heat"}}}"""
        val page = """{"pageType":"product","title":"Heat","sectionId":"film","_links":{"self":{"href":"$self"}},
          "_embedded":{"bratebex:blocks":[{"type":"product","styles":[],"_embedded":{"bratebex:product":$product}}]}}"""
        // The film: a DASH manifest of one video track in two segments, answered in process
        // (the download manager reads it through HttpURLConnection).
        UrlConnectionAnswers.answer { url ->
            (200 to (if (url.path.endsWith(".mpd")) mpd else "x".repeat(1024))).takeIf { url.host == "cdn.test.invalid" }
        }
        val fileUrl = "https://cdn.test.invalid/heat.mpd"
        // The device joins a working Wi-Fi network (the download's requirement), as the system
        // tells the registered network callbacks.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // The legacy NetworkInfo and the NetworkCapabilities are both set, so checks through
        // either API see a connected Wi-Fi network.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val wifi = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            // The network is marked as having internet, as validated and as not metered.
            listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED,
                NetworkCapabilities.NET_CAPABILITY_NOT_METERED).forEach { c -> shadowOf(it).addCapability(c) }
        }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        // Changing the shadow does not notify anyone, so the registered callbacks are called by
        // hand with the new capabilities.
        shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(connectivity.activeNetwork!!, wifi) }
        // The title page, the download authorization and the library each have their own answer.
        // Everything else gets the home page.
        val backend = CannedResponses(200, homePage, byUrl = mapOf(
            link to (200 to page),
            "play.test.invalid/dtg" to (200 to """{"_links":{"bratebex:widevineLicense":{"href":"https://license.test.invalid/wv"},
                "bratebex:encryptedPlaylist":{"href":"$fileUrl"}}}"""),
            "/library" to (200 to library),
        ))
        // The Retrofit services (the download authorization's) are built on the base client.
        var online = true
        // The lambda reads online on every request, so setting it to false later makes every
        // backend request fail with an IOException.
        val component = InProcessProgram.answerAllRequestsOf(app) { if (online) backend.intercept(it) else throw IOException("offline") }
        CountryProvider.instance.country = "se"
        UserSession.instance!!.setUserData(VPUserData(userId = "u1", accessToken = "t", accountCountry = "se"))
        UserSession.instance!!.setProfile(Gson().fromJson("""{"id":"p2","name":"Kim","type":"adult"}""", VPProfileData::class.java))

        // The home screen, then a title page's download button.
        val home = Robolectric.buildActivity(VPStartActivity::class.java).setup().get()
        val nav = home.findViewById<BottomNavigationView>(R.id.main_bottom_nav)
        // await steps the clock 20 ms at a time until its block gives a non-null value, and
        // returns that value. Here the home screen must have built its library menu item before
        // the test goes on.
        InProcessProgram.await(clockStepMs = 20) { nav.menu.findItem("library".hashCode()) }
        val titlePage = Robolectric.buildActivity(VPProductActivity::class.java, VPProductActivity.newIntent(app, link)).setup().get()
        // The title page loads over the canned backend, and the test waits until its download
        // actions binding exists.
        val actions = InProcessProgram.await(clockStepMs = 20) { bindings(titlePage.window.decorView).filterIsInstance<ProductDownloadBindingImpl>().firstOrNull() }
        actions.myListCard.performClick()
        // No quality saved yet: the quality sheet asks, and its proceed button starts the download.
        val sheet = InProcessProgram.await(clockStepMs = 20) { openSheet(titlePage) }
        sheet.performClick()
        // The download is handed to Media3 through a service intent, which is picked up as the
        // next started service.
        val started = InProcessProgram.await(clockStepMs = 20) { shadowOf(app).nextStartedService }
        assertEquals(ComponentName(app, ExoPlayerDownloadService::class.java), started.component)
        assertTrue(backend.requests.any { it.url.toString() == "https://play.test.invalid/dtg/heat" })
        // What a device reads: the manifest declares the service (this throws when it does not).
        app.packageManager.getServiceInfo(started.component!!, 0)
        // Android starts the service from that intent; it downloads the file.
        Robolectric.buildService(ExoPlayerDownloadService::class.java, started).create().startCommand(0, 1)

        // Media3 downloads the film, and the offline store records it as completed.
        InProcessProgram.await(clockStepMs = 20) { component.downloadManagerProvider.get().downloadIndex.getDownload("g-heat")?.takeIf { it.state == Download.STATE_COMPLETED } }
        // The app keeps its own status row too, and that row must read Completed before the list
        // is opened.
        InProcessProgram.await(clockStepMs = 20) { component.databaseProvider.get().openHelper.readableDatabase.query("SELECT state FROM download_status")
            .use { c -> c.takeIf { it.moveToFirst() && it.getString(0) == "Completed" } } }

        // Back home, my library's saved-offline tab (the downloads screen) lists it.
        nav.selectedItemId = "library".hashCode()
        // The list counts only once its adapter is a DownloadSectionAdapter and it has drawn at
        // least one row.
        val list = InProcessProgram.await(clockStepMs = 20) { recyclersIn(home.window.decorView).firstOrNull { it.adapter is DownloadSectionAdapter && it.childCount > 0 } }
        val adapter = list.adapter as DownloadSectionAdapter
        assertEquals(listOf("g-heat" to "Heat"), adapter.items.map { it.guid to it.title })

        // The first child is the Heat row, and its binding gives direct access to the row's views.
        val row = DataBindingUtil.getBinding<DownloadItemBindingImpl>(list.getChildAt(0))!!
        assertEquals("Heat", row.thumbnail.text.toString())
        assertTrue(row.thumbnail.isShown)

        // Played from the list once downloaded, as downloaded content with its guid.
        InProcessProgram.await(clockStepMs = 20) { row.status.takeIf { it.isClickable } }.performClick()
        val player = InProcessProgram.await(clockStepMs = 20) { shadowOf(home).nextStartedActivity }
        assertEquals(VPPlayerActivity::class.java.name, player.component!!.className)
        // The intent marks the content as downloaded and carries the product, whose guid must be
        // g-heat.
        assertTrue(player.getBooleanExtra("extra_is_downloaded", false))
        assertEquals("g-heat", player.getParcelableExtra<VPProduct>("product.single.extra")!!.guid)
        // With the network gone, the player opens on the downloaded film.
        online = false
        // The backend, the active network and the CDN answers are all taken away, so the player
        // can only use the stored download.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        UrlConnectionAnswers.answer(null)
        // The player activity is built from the intent captured above.
        val offline = Robolectric.buildActivity(VPPlayerActivity::class.java, player).setup().get()
        val fragment = offline.supportFragmentManager.findFragmentByTag(offline.getString(R.string.tag_fragment_player)) as PlayerFragment
        // Its session is the downloaded film's, whose id the player resolves to the stored download.
        assertTrue(fragment.playbackSession!!.isDownloaded)
        // The player's connector takes the product id to the stored download, whose media item id
        // is the guid.
        assertEquals("g-heat", fragment.playerViewModel.connector!!(fragment.playbackSession!!.product.productId)!!.mediaItem.mediaId)

        // Deleted in the list's edit mode: gone from the list and from Media3's downloads.
        home.findViewById<View>(R.id.layout_edit_downloads).performClick()
        // In edit mode, clicking the row's root removes the download. The test waits until the
        // adapter is empty and Media3 receives a remove intent.
        InProcessProgram.await(clockStepMs = 20) { row.rootLayout.takeIf { it.isShown } }.performClick()
        InProcessProgram.await(clockStepMs = 20) { adapter.items.takeIf { it.isEmpty() } }
        assertEquals(DownloadService.ACTION_REMOVE_DOWNLOAD, InProcessProgram.await(clockStepMs = 20) { shadowOf(app).nextStartedService }.action)
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun oldFormatDownloadsAreRenewedFromTheListAndRemovedInEditMode() {
        // The old store keeps each download under its title's page link.
        val film = "https://content.test.invalid/androidexo-se/film/dunes"
        val episode = "https://content.test.invalid/androidexo-se/serier/harbour-s1e2"
        // Builds a title page whose product carries only a dtg2 link, which is the authorization
        // URL a renewal uses.
        fun page(link: String, dtg: String) = """{"_embedded":{"bratebex:blocks":[{"type":"product","_embedded":{"bratebex:product":{
            "type":"movie","content":{"title":"x"},"_links":{"bratebex:dtg2":{"href":"$dtg"}}}}}]}}"""
        val authorized = """{"_links":{"bratebex:widevineLicense":{"href":"https://license.test.invalid/wv"},
            "bratebex:encryptedPlaylist":{"href":"https://cdn.test.invalid/old.mpd"}}}"""
        UrlConnectionAnswers.answer { url -> (200 to mpd).takeIf { url.host == "cdn.test.invalid" } }
        val backend = CannedResponses(200, homePage, byUrl = mapOf("/library" to (200 to library),
            film to (200 to page(film, "https://play.test.invalid/dtg/1")), episode to (200 to page(episode, "https://play.test.invalid/dtg/2")),
            "play.test.invalid/dtg" to (200 to authorized)))
        val component = InProcessProgram.answerAllRequestsOf(app, backend)
        CountryProvider.instance.country = "se"
        UserSession.instance!!.setUserData(VPUserData(userId = "u1", accessToken = "t", accountCountry = "se"))
        val database = component.databaseProvider.get().openHelper.writableDatabase
        // Old rows are keyed by the title's page link. The movie has no season or episode numbers,
        // while the episodes store them as strings.
        val insert = "INSERT INTO dtg_v3 (product_id, title, secondary_title, product_type, season_number, episode_number) VALUES (?, ?, ?, ?, ?, ?)"
        database.execSQL(insert, arrayOf(film, "Dunes", "", "MOVIE", null, null))
        database.execSQL(insert, arrayOf(episode, "Harbour", "Episode 2", "EPISODE", "1", "2"))
        // This third row is never renewed. It is the one removed in edit mode at the end.
        database.execSQL(insert, arrayOf("$episode-old", "Harbour", "Episode 1", "EPISODE", "1", "1"))

        // No profile is set for this test; only the user data is.
        val home = Robolectric.buildActivity(VPStartActivity::class.java).setup().get()
        val nav = home.findViewById<BottomNavigationView>(R.id.main_bottom_nav)
        InProcessProgram.await(clockStepMs = 20) { nav.menu.findItem("library".hashCode()) }
        nav.selectedItemId = "library".hashCode()
        val list = InProcessProgram.await(clockStepMs = 20) { recyclersIn(home.window.decorView).firstOrNull { it.adapter is DownloadSectionAdapter && it.childCount == 3 } }
        val adapter = list.adapter as DownloadSectionAdapter
        // Finds the adapter position of the row with that guid, waits until the row has a view
        // holder, and returns the binding of the row's view.
        fun row(guid: String) = InProcessProgram.await(clockStepMs = 20) { list.findViewHolderForAdapterPosition(adapter.items.indexOfFirst { it.guid == guid })?.itemView }
            .let { DataBindingUtil.getBinding<DownloadItemBindingImpl>(it)!! }

        // Renew on the old film, then on the old episode: each title's download is authorized and handed to the
        // download service, and the list shows the new download in place of the old row.
        for ((old, title) in listOf(film to "Dunes", episode to "Harbour")) {
            // The renew target shows its icon (once the rebound row has drawn it).
            val renew = InProcessProgram.await(clockStepMs = 20) { row(old).expireDate.takeIf { it.isShown && (it.getChildAt(0) as ImageView).drawable != null } }
            renew.performClick()
            val started = InProcessProgram.await(clockStepMs = 20) { shadowOf(app).nextStartedService }
            assertEquals(ComponentName(app, ExoPlayerDownloadService::class.java), started.component)
            // Renewing fetches the old row's page link, which is where the title's dtg2 link is
            // found.
            assertTrue(backend.requests.any { it.url.toString() == old })
            // The test waits until the old guid is gone and a row with the same title now plays
            // through ExoPlayer, the new download replacing the old one.
            InProcessProgram.await(clockStepMs = 20) { adapter.items.takeIf { items -> items.none { it.guid == old } && items.any { it.title == title && it.playerEngine == UiDownloadModel.PlayerEngine.ExoPlayer } } }
        }
        // Each title is authorized at its own dtg2 URL, film first and episode second. Repeated
        // requests count once because of distinct.
        assertEquals(listOf("https://play.test.invalid/dtg/1", "https://play.test.invalid/dtg/2"),
            backend.requests.map { it.url.toString() }.filter { it.startsWith("https://play.test.invalid/dtg/") }.distinct())

        // Remove in edit mode still removes an old row.
        home.findViewById<View>(R.id.layout_edit_downloads).performClick()
        // The old episode row keeps its page-link guid, so row() finds it by that value.
        InProcessProgram.await(clockStepMs = 20) { row("$episode-old").rootLayout.takeIf { it.isShown } }.performClick()
        InProcessProgram.await(clockStepMs = 20) { adapter.items.takeIf { items -> items.none { it.guid == "$episode-old" } } }
        // Of the 3 seeded rows, 2 were renewed in place and 1 was removed, which leaves 2.
        assertEquals(2, adapter.items.size)
    }

    @Test
    fun aDownloadWhoseAuthorizationAnswersAGatewayPageIsStoredAsFailed() {
        val link = "/androidexo-se/film/heat"
        val self = LocalizationCountryManager.getContentBaseUrl() + link
        val page = """{"pageType":"product","title":"Heat","_links":{"self":{"href":"$self"}},"_embedded":{"bratebex:blocks":[{"type":"product",
          "styles":[],"_embedded":{"bratebex:product":{"type":"movie","content":{"title":"Heat"},"system":{"guid":"g-heat","flags":[]},
            "_links":{"self":{"href":"$self"},"bratebex:page":{"href":"$self"},"bratebex:dtg2":{"href":"https://play.test.invalid/dtg/heat"}}}}}]}}"""
        // Only the title page and the authorization have their own answers, and no Wi-Fi or CDN
        // answers are set up.
        val backend = CannedResponses(200, homePage, byUrl = mapOf(link to (200 to page),
            "play.test.invalid/dtg" to (502 to "<html><body>Bad Gateway</body></html>")))
        val component = InProcessProgram.answerAllRequestsOf(app, backend)
        CountryProvider.instance.country = "se"
        UserSession.instance!!.setUserData(VPUserData(userId = "u1", accessToken = "t", accountCountry = "se"))

        val titlePage = Robolectric.buildActivity(VPProductActivity::class.java, VPProductActivity.newIntent(app, link)).setup().get()
        InProcessProgram.await(clockStepMs = 20) { bindings(titlePage.window.decorView).filterIsInstance<ProductDownloadBindingImpl>().firstOrNull() }
            .myListCard.performClick()
        InProcessProgram.await(clockStepMs = 20) { openSheet(titlePage) }.performClick()

        // The error page is no error of the download service's: the download is stored as failed.
        InProcessProgram.await(clockStepMs = 20) { component.databaseProvider.get().openHelper.readableDatabase.query("SELECT state FROM download_status")
            .use { c -> c.takeIf { it.moveToFirst() && it.getString(0) == "Error" } } }
        // This confirms the failure came from the authorization request itself.
        assertTrue(backend.requests.any { it.url.toString() == "https://play.test.invalid/dtg/heat" })
    }

    /** The quality sheet's proceed button, once the sheet is shown over the title page. */
    private fun openSheet(titlePage: VPProductActivity): View? =
        titlePage.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<DownloadQualityBottomSheet>().firstOrNull()?.view
            ?.findViewById(R.id.bottom_sheet_product_download_quality_proceed)

    /**
     * Gathers every RecyclerView under the view from the views helper, so a list can be found
     * wherever the screen places it.
     */
    private fun recyclersIn(view: View): List<RecyclerView> = views(view).filterIsInstance<RecyclerView>()
}
