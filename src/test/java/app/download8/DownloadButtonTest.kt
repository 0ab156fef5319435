/*
 * Opens VPProductActivity on a canned product page whose product has a download link, then finds
 * the visible, clickable download card and clicks it twice. The first click has no stored download
 * and no saved quality, and must bring up DownloadQualityBottomSheet. Rows for the same guid with
 * the state Error are then written straight into offline_content and download_status. The second
 * click must bring up VPProductDownloadBottomSheet. Both sheets are looked up by their simple
 * class name as the tag in the title fragment's child fragment manager.
 */
package app.download8

import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import app.injection.SingletonComponentImpl
import app.preferences.BasePreferences
import app.preferences.Preferences
import com.bratebex.android.R
import com.bratebex.android.vc2.activity.VPProductActivity
import com.bratebex.android.vc2.utility.BratebexApplication
import com.google.android.material.card.MaterialCardView
import network.CannedResponses
import network.InProcessProgram
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import product.ui.DownloadQualityBottomSheet
import product.ui.ProductFragment
import product.ui.VPProductDownloadBottomSheet
import testenv.idleUntil
import testenv.views

/**
 * A title page's download button: a title not downloaded yet, with no download quality saved, asks
 * for the quality; a failed download opens the download's options, where it can be removed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BratebexApplication::class)
class DownloadButtonTest {
    @Test
    fun downloadButtonAsksForAQualityAndOpensAFailedDownloadsOptions() {
        val app = ApplicationProvider.getApplicationContext<BratebexApplication>()
        // The same path is the page's self link, the activity's link and the stored download's
        // product_url.
        val link = "/androidexo-se/film/the-long-way"
        val page = """{"pageType":"product","title":"The Long Way","sectionId":"film",
          "_links":{"self":{"href":"$link"}},
          "_embedded":{"bratebex:blocks":[{"type":"product","styles":[],
            "_embedded":{"bratebex:product":{"type":"movie","content":{"title":"The Long Way"},
              "system":{"guid":"g-long","flags":[]},
              "_links":{"self":{"href":"$link"},"bratebex:page":{"href":"$link"},
                "bratebex:dtg":{"href":"https://dtg.test.invalid/g-long"}}}}}]}}"""
        // Every request gets this page. The general preferences are cleared right after, so no
        // download quality is saved when the button is first clicked.
        InProcessProgram.signIn(app, CannedResponses(200, page))
        (Preferences.getGeneralPreferences(app) as BasePreferences).preferences.edit().clear().commit()

        // setup() takes the activity through create, start and resume, so the title fragment can
        // attach and load its page.
        val activity = Robolectric.buildActivity(VPProductActivity::class.java, VPProductActivity.newIntent(app, link)).setup().get()
        val root = activity.findViewById<View>(R.id.content_frame)
        // The page loads asynchronously, so the card only appears once the page has been shown.
        idleUntil { downloadButton(root) != null }
        val title = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as ProductFragment

        downloadButton(root)!!.performClick()
        idleUntil { title.childFragmentManager.findFragmentByTag(DownloadQualityBottomSheet::class.java.simpleName) != null }
        // The quality sheet shows only because nothing is stored for g-long yet; the rows are
        // inserted after this check.
        assertNotNull(title.childFragmentManager.findFragmentByTag(DownloadQualityBottomSheet::class.java.simpleName))

        // Writes on the same database the program reads, bypassing its download flow to set up a
        // failed download directly.
        val database = (app.generatedComponent() as SingletonComponentImpl).databaseProvider.get().openHelper.writableDatabase
        database.execSQL(
            "INSERT INTO offline_content (product_type, product_url, guid, device_key, title, secondary_title, kids_content, created_timestamp_ms) VALUES ('MOVIE', ?, 'g-long', 'd', 'The Long Way', '', 0, ?)",
            arrayOf(link, System.currentTimeMillis()),
        )
        // last_insert_rowid() links this status row to the offline_content row just inserted, so
        // the two statements must run back to back on this connection.
        database.execSQL("INSERT INTO download_status (content_id, state, queue_position, downloaded_bytes, downloaded_percentage) VALUES (last_insert_rowid(), 'Error', 0, 0, 0)")
        // The same card, now for a download in the Error state.
        downloadButton(root)!!.performClick()
        idleUntil { title.childFragmentManager.findFragmentByTag(VPProductDownloadBottomSheet::class.java.simpleName) != null }
        assertNotNull(title.childFragmentManager.findFragmentByTag(VPProductDownloadBottomSheet::class.java.simpleName))
    }

    /** The action row's download card (shown for a title with a download link). */
    private fun downloadButton(view: View): View? =
        views(view).firstOrNull { it is MaterialCardView && it.isShown && it.hasOnClickListeners() }
}
