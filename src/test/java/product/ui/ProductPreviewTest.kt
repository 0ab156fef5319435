/*
 * Checks that a long press on a tile in a title page's list starts the preview dialog activity for
 * that tile's film, and that the dialog shows the film's title. The test signs in with one canned
 * page, opens the product activity on the page's link and waits for the list's first tile. It then
 * long-presses that tile and checks the started intent, the film it carries and the list it came
 * from. Last, it builds the preview activity from that intent and looks for the title among its
 * text views.
 */
package product.ui

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.blocks.BaseProductBlockAdapter
import com.bratebex.android.vc2.activity.VPProductActivity
import com.bratebex.android.vc2.dialog.VPPreviewDialogActivity
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.utility.BratebexApplication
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
import testenv.views

/** A long press on a film of a title page's list opens that film's preview over the page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BratebexApplication::class)
class ProductPreviewTest {

    /**
     * The title also serves as guid and synopsis text, so each listed film is told apart by its
     * title alone.
     */
    private fun movie(title: String) =
        """{"type":"movie","content":{"title":"$title","synopsis":"About $title"},"system":{"guid":"$title","flags":[]},"_links":{}}"""

    @Test
    fun aLongPressOnAListedFilmOpensItsPreview() {
        val app = ApplicationProvider.getApplicationContext<BratebexApplication>()
        val link = "/androidexo-se/film/heat"
        val page = """{"pageType":"product","title":"Heat","sectionId":"film","_links":{"self":{"href":"$link"}},
          "_embedded":{"bratebex:blocks":[{"type":"product","styles":[],"_embedded":{"bratebex:product":{"type":"movie",
            "content":{"title":"Heat"},"system":{"guid":"g-heat","flags":[]},"_links":{"self":{"href":"$link"}}}}},
            {"type":"list","styles":[],"title":"More like this","_links":{"self":{"href":"https://content.test/more"}},
             "_embedded":{"bratebex:products":[${movie("Ronin")},${movie("Thief")}]}}]}}"""
        InProcessProgram.signIn(app, CannedResponses(200, page))
        val activity = Robolectric.buildActivity(VPProductActivity::class.java, VPProductActivity.newIntent(app, link)).setup().get()

        // Polls until a RecyclerView with a product-block adapter has laid out at least one tile,
        // then takes its first child. The assertions below expect this tile to be Ronin, the
        // list's first film.
        val tile = InProcessProgram.await {
            views(activity.window.decorView).filterIsInstance<RecyclerView>()
                .firstOrNull { it.adapter is BaseProductBlockAdapter<*> && it.childCount > 0 }?.getChildAt(0)
        }
        assertTrue(tile.performLongClick())

        // The preview is started for a result, so it is read from nextStartedActivityForResult and
        // not nextStartedActivity.
        val preview = shadowOf(activity).nextStartedActivityForResult
        assertEquals(VPPreviewDialogActivity::class.java.name, preview.intent.component?.className)
        assertEquals("Ronin", preview.intent.getParcelableExtra<VPProduct>("args.product")!!.title)
        // The list the film came from is handed over through a static field of the dialog
        // activity, not through the intent.
        assertEquals("More like this", VPPreviewDialogActivity.previewBlock!!.title)
        // The preview shows the film's title.
        val dialog = Robolectric.buildActivity(VPPreviewDialogActivity::class.java, preview.intent).setup().get()
        assertTrue(views(dialog.window.decorView).filterIsInstance<TextView>().any { it.text.toString() == "Ronin" })
    }
}
