/*
 * Tests paging of the library list view model with no screen. setUp starts the in-process program
 * with an interceptor that records every requested path and answers from the pages map, falling
 * back to 404. viewModel builds the view model through the generated Hilt components. loadNextPage
 * runs the next-page coroutine as the list's end handler would, then waits for the loading flag to
 * drop. One test follows a next link and checks the merged products; the other fails that page and
 * checks that the list is left as it was.
 */
package app.mylibrary

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.injection.FragmentComponentImpl
import app.injection.SingletonComponentImpl
import app.injection.ViewModelComponentImpl
import app.pagecache.PageCache
import com.bratebex.android.vc2.model.block.VPListBlock
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.CannedResponses
import network.InProcessProgram
import okhttp3.Interceptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testenv.idleUntil

/**
 * A library list pages on through its next links (the library's tabs and a failed library, from
 * the home screen: MyLibraryScreenTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [InProcessProgram.SANDBOX])
class MyLibraryTest {

    /**
     * A copy-on-write list, because requests are made on an IO thread while the test thread reads
     * the list.
     */
    private val requests = CopyOnWriteArrayList<String>()
    /**
     * Canned answers keyed by encoded path; a path missing here gets 404 with an empty object.
     */
    private val pages = mutableMapOf<String, Pair<Int, String>>()
    private lateinit var component: SingletonComponentImpl

    @Before
    fun setUp() {
        // Cleared before each test so that nothing cached by an earlier test reaches the view
        // model.
        PageCache.clearCache()
        component = InProcessProgram.start(Interceptor { chain ->
            val url = chain.request().url
            requests += url.encodedPath
            val (code, body) = pages[url.encodedPath] ?: (404 to "{}")
            // The chosen code and body are handed to CannedResponses, which builds the reply for
            // this chain.
            CannedResponses(code, body).intercept(chain)
        })
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : ViewModel> viewModel(type: Class<T>): T =
        ViewModelComponentImpl(component, FragmentComponentImpl(component), SavedStateHandle())
            .getHiltViewModelMap()[type]!!.get() as T

    private fun product(guid: String) = """{"type":"movie","content":{"title":"Title $guid"},"system":{"guid":"$guid","flags":[]},"_links":{}}"""

    /**
     * Builds a list block's JSON. A null next writes an empty links object; otherwise the path is
     * put after a fixed test origin to form the next href.
     */
    private fun listBlock(type: String, title: String, products: List<String>, next: String?) =
        """{"type":"$type","title":"$title","_embedded":{"bratebex:products":[${products.joinToString(",")}]},
            "_links":{${next?.let { """"next":{"href":"https://content.test$it"}""" } ?: ""}}}"""

    /** The next page, as the list's end-of-list handler (ProductSelectHandler) asks for it. */
    private fun loadNextPage(list: MyLibraryViewModel) {
        // The flag is set before launching, as the handler does, so the wait below cannot pass
        // before the coroutine has even started.
        list.isLoadingNextPage.set(true)
        list.viewModelScope.launch(Dispatchers.IO) { LoadNextPageCoroutine(list).run() }
        // Polls until the coroutine clears the flag, then drains the main looper so that values
        // posted to the main thread are applied before the asserts.
        idleUntil { !list.isLoadingNextPage.get() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aListPagesOnByItsNextLink() {
        pages["/mylist/2"] = 200 to listBlock("starred", "My List", listOf(product("m3")), null)
        val list = viewModel(MyLibraryViewModel::class.java)
        // The first page is set directly, with m1 and m2 and a next link to the second page.
        list.pageData.value = VPListBlock(org.json.JSONObject(listBlock("starred", "My List", listOf(product("m1"), product("m2")), "/mylist/2")))
        loadNextPage(list)

        assertEquals(listOf("/mylist/2"), requests)
        // Pages are appended: m1 and m2 come from the first page and m3 from the second. nextPage
        // becomes null because the second page has no next link.
        assertEquals(listOf("m1", "m2", "m3"), list.pageDataView.value!!.products.map { it.guid })
        assertNull(list.pageDataView.value!!.nextPage)
        assertEquals(false, list.loadingStateView.value)

        // The last page has no next link: nothing more is asked for.
        loadNextPage(list)
        assertEquals(1, requests.size)
    }

    @Test
    fun aFailedNextPageKeepsTheList() {
        // The second page answers 503.
        pages["/mylist/2"] = 503 to "{}"
        val list = viewModel(MyLibraryViewModel::class.java)
        list.pageData.value = VPListBlock(org.json.JSONObject(listBlock("starred", "My List", listOf(product("m1")), "/mylist/2")))
        loadNextPage(list)

        assertEquals("/mylist/2", requests.last())
        assertEquals(listOf("m1"), list.pageDataView.value!!.products.map { it.guid })
        // After the failure, nextPage still holds the full link of the page that failed.
        assertEquals("https://content.test/mylist/2", list.pageDataView.value!!.nextPage)
        // Both loading indicators end up false even though the page failed.
        assertFalse(list.isLoadingNextPage.get())
        assertEquals(false, list.loadingStateView.value)
    }
}
