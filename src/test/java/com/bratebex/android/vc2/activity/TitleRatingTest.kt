package com.bratebex.android.vc2.activity

import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.databinding2.ProductDownloadBindingImpl
import com.bratebex.android.R
import com.bratebex.android.vc2.utility.BratebexApplication
import network.CannedResponses
import network.InProcessProgram
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testenv.bindings

/**
 * Rate a title on its page: the thumb up sends the rating and fills its icon, the thumb down
 * changes it, and the same thumb again takes the rating back (a DELETE), each sent with the user's token.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BratebexApplication::class)
class TitleRatingTest {
    @Test
    fun theTitlePageSendsTheRatingAndShowsIt() {
        val app = ApplicationProvider.getApplicationContext<BratebexApplication>()
        val link = "/androidexo-se/film/heat"
        val page = """{"pageType":"product","title":"Heat","sectionId":"film","_links":{"self":{"href":"$link"}},
          "_embedded":{"bratebex:blocks":[{"type":"product","styles":[],
            "_embedded":{"bratebex:product":{"type":"movie","content":{"title":"Heat"},"system":{"guid":"g-heat","flags":[]},
              "_links":{"self":{"href":"$link"},"bratebex:userRating":{"href":"https://api.test.invalid/rating/g-heat"}}}}}]}}"""
        val canned = CannedResponses(200, page, byUrl = mapOf("/rating/" to (204 to "")))
        InProcessProgram.signIn(app, canned)
        val activity = Robolectric.buildActivity(VPProductActivity::class.java, VPProductActivity.newIntent(app, link)).setup().get()

        // The action row's thumbs (the binding's rateButton is the thumb up, shareButton the thumb down).
        val actions = InProcessProgram.await { bindings(activity.window.decorView).filterIsInstance<ProductDownloadBindingImpl>().firstOrNull() }
        val up = actions.rateButton
        val down = actions.shareButton
        assertEquals(View.VISIBLE, up.visibility)
        fun icon(button: View) = shadowOf((button as com.google.android.material.button.MaterialButton).icon).createdFromResId

        up.performClick()
        InProcessProgram.await { ratings(canned).takeIf { it.size == 1 } }
        assertEquals(listOf("PUT up"), ratings(canned))
        // With the user's token.
        assertEquals("MTG-AT t", canned.requests.last { it.url.encodedPath == "/rating/g-heat" }.header("Authorization"))
        assertEquals(R.drawable.icon_ratebar_up, icon(up))

        down.performClick()
        InProcessProgram.await { ratings(canned).takeIf { it.size == 2 } }
        assertEquals("PUT down", ratings(canned)[1])
        assertEquals(R.drawable.icon_ratebar_down, icon(down))
        assertEquals(R.drawable.icon_ratebar_up_outlined, icon(up))

        down.performClick()
        InProcessProgram.await { ratings(canned).takeIf { it.size == 3 } }
        assertEquals("DELETE", ratings(canned)[2])
        assertEquals(R.drawable.icon_ratebar_down_outlined, icon(down))
    }

    /** The rating requests sent, in order: the method and the rating of each PUT. */
    private fun ratings(canned: CannedResponses) = canned.requests.toList()
        .filter { it.url.encodedPath == "/rating/g-heat" }
        .map { request ->
            val body = request.body?.let { Buffer().also { b -> it.writeTo(b) }.readUtf8() }
            if (request.method == "PUT") "PUT " + org.json.JSONObject(body!!).getString("userRating") else request.method
        }
}
