/*
 * Covers the route from a link to a screen. resolveDeepLink turns a checked app link into an
 * intent for the named activity, with the content URL in the link extra.
 * PageIntentFactory.createPageIntent chooses the activity from a loaded page's type.
 * PageIntentFactory.startPageLoad fetches a page and reports a redirect answer to its callback.
 * Each test starts the in-process program with a canned 404 answer and the country set to se, then
 * swaps in its own backend where the test needs one.
 */
package app.injection

import android.content.Intent
import android.net.Uri
import app.content.CategoryPage
import app.content.GenericPage
import app.content.Page
import app.content.ProductPage
import app.country.CountryProvider
import app.pagecache.PageHolder
import app.pageloader.PageIntentFactory
import app.pageloader2.ErrorType
import com.bratebex.android.vc2.activity.VPCategoryActivity
import com.bratebex.android.vc2.activity.VPProductActivity
import com.bratebex.android.vc2.activity.VPStartActivity
import com.bratebex.android.vc2.activity.player.VPPlayerActivity
import com.bratebex.android.vc2.utility.BratebexApplication
import network.CannedResponses
import network.InProcessProgram
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testenv.idleUntil

/** Open a deep link or web link: the link is checked, turned into the screen it names, and its page loaded. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [InProcessProgram.SANDBOX])
class DeepLinkTest {

    private lateinit var app: BratebexApplication

    @Before
    fun startTheParts() {
        // With 404 for every request, no test depends on live page data unless it replaces the
        // answer.
        InProcessProgram.start(CannedResponses(404, ""))
        app = InProcessProgram.application
        CountryProvider.instance.updateCountry("se")
    }

    /** (A product link from outside the app to its title page: LinkAndPushTest.) */
    @Test
    fun aPathWithoutItsSlashAFullUrlAndAHandedLinkJoinTheContentBase() {
        // The activity is only built, not created; resolveDeepLink is given the instance.
        val start = Robolectric.buildActivity(VPStartActivity::class.java).get()
        // A full content URL on the start page's domain joins by its path after the start page's.
        assertEquals("https://content.media.example/androidexo-se/film/a?b=1",
            GenericPage("https://content.media.example/androidexo-se", "https://content.media.example/androidexo-se/film/a?b=1").link.href)
        // A path without its leading slash joins as one with it; a link handed over as an extra wins over the path.
        val relative = resolveDeepLink(start, Intent(Intent.ACTION_VIEW, Uri.parse("bratebex://product?region=se&path=serier/abc")))!!
        // A product link resolves to the title page activity.
        assertEquals(VPProductActivity::class.java.name, relative.component!!.className)
        // The path serier/abc gets a leading slash and is joined to the content base, giving
        // .../androidexo-se/serier/abc.
        assertEquals("https://content.media.example/androidexo-se/serier/abc", relative.getStringExtra("com.vp.link.extra"))
        val withExtra = Intent(Intent.ACTION_VIEW, Uri.parse("bratebex://product?region=se&path=/x"))
            .putExtra("com.vp.link.extra", "https://content.media.example/androidexo-se/film/z")
        // The extra's URL replaces the one the path /x would have given.
        assertEquals("https://content.media.example/androidexo-se/film/z", resolveDeepLink(start, withExtra)!!.getStringExtra("com.vp.link.extra"))
    }

    @Test
    fun onlyCompleteProductAndLoginLinksAreValid() {
        // A product link needs both region and path. A login link needs a new_user key, even with
        // an empty value.
        assertTrue(isValidDeepLink(Uri.parse("bratebex://product?region=se&path=/film/a")))
        assertTrue(isValidDeepLink(Uri.parse("bratebex://login?user=a@b.test&new_user=")))
        assertFalse(isValidDeepLink(Uri.parse("bratebex://login?user=a@b.test")))
        assertFalse(isValidDeepLink(Uri.parse("bratebex://product?region=se")))
        // Category links are not accepted, even with region and path.
        assertFalse(isValidDeepLink(Uri.parse("bratebex://category?region=se&path=/film")))
        assertFalse(isValidDeepLink(Uri.parse("mailto:someone@b.test")))

        // An invalid link leads nowhere and is still used up.
        val start = Robolectric.buildActivity(VPStartActivity::class.java).get()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("bratebex://product?region=se"))
        // No intent comes back for a product link without a path.
        assertNull(resolveDeepLink(start, intent))
        // The intent's data is cleared even though the link was rejected.
        assertNull(intent.data)
    }

    @Test
    fun aLoadedPageOpensTheScreenOfItsType() {
        val product = ProductPage().apply { pageType = "product" }
        // The action=play query sends a product page to the player and flags the intent as coming
        // from a deep link.
        val play = PageIntentFactory.createPageIntent(app, product, Uri.parse("https://w.test/film/a?action=play"), null)
        assertEquals(VPPlayerActivity::class.java.name, play.component!!.className)
        assertTrue(play.getBooleanExtra("intent.extra.deeplink", false))
        assertEquals(VPProductActivity::class.java.name,
            PageIntentFactory.createPageIntent(app, product, Uri.parse("https://w.test/film/a"), null).component!!.className)

        val category = PageIntentFactory.createPageIntent(app, CategoryPage().apply { pageType = "category" }, Uri.parse("https://w.test/c"), null)
        assertEquals(VPCategoryActivity::class.java.name, category.component!!.className)

        // Any other page opens the start screen on its section, keeping what the link brought.
        val original = Intent(Intent.ACTION_VIEW, Uri.parse("https://w.test/sport")).putExtra("from", "push")
        // An anonymous Page subclass with pageType section, which is neither a product nor a
        // category page.
        val other = object : Page() {
            override fun hasData() = true
        }.apply { pageType = "section"; sectionId = "sport-1" }
        val home = PageIntentFactory.createPageIntent(app, other, Uri.parse("https://w.test/sport"), original)
        assertEquals(VPStartActivity::class.java.name, home.component!!.className)
        // The section id travels as SECTION_ID, so the start screen can open on that section.
        assertEquals("sport-1", home.getStringExtra("SECTION_ID"))
        assertEquals("push", home.getStringExtra("from"))
        assertEquals(Uri.parse("https://w.test/sport"), home.data)
        // The flags are compared exactly, so CLEAR_TOP must be the only flag set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.flags)
    }

    @Test
    fun aPageThatRedirectsIsFollowedOnlyOnce() {
        // Every request, including the redirected one, gets the same 404 with code 5100 and a
        // redirectPath. A second redirect is therefore offered, and the test shows it is not
        // followed.
        val backend = CannedResponses(404, """{"code":5100,"redirectPath":"/film/moved"}""").also { InProcessProgram.answer = it }
        val failures = mutableListOf<PageHolder<*>>()
        val callback = object : PageIntentFactory.PageNavigationCallback {
            override fun onPageFailure(result: PageHolder<*>) {
                failures += result
            }

            override fun onPageSuccess(loadedPage: Page, link: String) = error("no page should load")
        }

        PageIntentFactory.startPageLoad(app, GenericPage("https://content.media.example/androidexo-se", "/film/a"), callback, true)
        // The load is asynchronous; the failure arrives through the callback.
        idleUntil { failures.isNotEmpty() }

        // The failure reports REDIRECT_NEEDED rather than loading any page, since onPageSuccess
        // throws.
        assertEquals(ErrorType.REDIRECT_NEEDED, failures.single().errorType)
        val asked = backend.requests.map { it.url.encodedPath }
        // Exactly two requests: the original path joined to the content base, and the redirect
        // path as given, not joined to the base.
        assertEquals(listOf("/androidexo-se/film/a", "/film/moved"), asked)
    }
}
