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
import com.bratebex.networkV2.api.dto.page.base.VPSection
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.CannedResponses
import network.InProcessProgram
import okhttp3.Interceptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The library section loads the profile's library page into one tab per list block, and
 * a list pages on through its next links.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [InProcessProgram.SANDBOX])
class MyLibraryTest {

    private val requests = CopyOnWriteArrayList<String>()
    private val pages = mutableMapOf<String, Pair<Int, String>>()
    private lateinit var component: SingletonComponentImpl

    @Before
    fun setUp() {
        PageCache.clearCache()
        component = InProcessProgram.start(Interceptor { chain ->
            val url = chain.request().url
            requests += url.encodedPath
            val (code, body) = pages[url.encodedPath] ?: (404 to "{}")
            CannedResponses(code, body).intercept(chain)
        })
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : ViewModel> viewModel(type: Class<T>): T =
        ViewModelComponentImpl(component, FragmentComponentImpl(component), SavedStateHandle())
            .getHiltViewModelMap()[type]!!.get() as T

    private fun <T> waitFor(what: String, value: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        error("no $what after $requests")
    }

    private fun product(guid: String) = """{"type":"movie","content":{"title":"Title $guid"},"system":{"guid":"$guid","flags":[]},"_links":{}}"""

    private fun listBlock(type: String, title: String, products: List<String>, next: String?) =
        """{"type":"$type","title":"$title","_embedded":{"bratebex:products":[${products.joinToString(",")}]},
            "_links":{${next?.let { """"next":{"href":"https://content.test$it"}""" } ?: ""}}}"""

    private val section = VPSection("library", "Library", "https://content.test/se/library")

    /** The section's page, as MyLibraryContainerFragment asks its view model for it. */
    private fun library(): MyLibraryState {
        val container = viewModel(MyLibraryContainerViewModel::class.java)
        container.loadPageData(section)
        return waitFor("library state") { container.stateView.value.takeIf { it != MyLibraryState.Loading } }
    }

    /** The next page, as the list's end-of-list handler (ProductSelectHandler) asks for it. */
    private fun loadNextPage(list: MyLibraryViewModel) {
        list.isLoadingNextPage.set(true)
        list.viewModelScope.launch(Dispatchers.IO) { LoadNextPageCoroutine(list).run() }
        waitFor("next page end") { true.takeIf { !list.isLoadingNextPage.get() } }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theLibraryGetsATabPerListAndAListPagesOnByItsNextLink() {
        pages["/se/library"] = 200 to """{"title":"Library","_embedded":{"bratebex:blocks":[
            ${listBlock("starred", "My List", listOf(product("m1"), product("m2")), "/mylist/2")},
            ${listBlock("saved-offline", "Saved", emptyList(), null)},
            {"type":"hero","title":"Not a list"}]}}"""
        pages["/mylist/2"] = 200 to listBlock("starred", "My List", listOf(product("m3")), null)

        val library = library() as MyLibraryState.Success

        assertEquals(listOf(MyLibraryContainerTab("My List", "starred"), MyLibraryContainerTab("Saved", "saved-offline")), library.tabs)
        assertEquals("/se/library", requests.single())

        val list = viewModel(MyLibraryViewModel::class.java)
        list.pageData.value = library.page.blocks[0] as VPListBlock
        loadNextPage(list)

        assertEquals("/mylist/2", requests.last())
        assertEquals(listOf("m1", "m2", "m3"), list.pageDataView.value!!.products.map { it.guid })
        assertNull(list.pageDataView.value!!.nextPage)
        assertEquals(false, list.loadingStateView.value)

        // The last page has no next link: nothing more is asked for.
        loadNextPage(list)
        assertEquals(2, requests.size)
    }

    @Test
    fun aFailedLibraryPageIsAnErrorAndAFailedNextPageKeepsTheList() {
        pages["/se/library"] = 503 to "{}"
        assertEquals(MyLibraryState.Error, library())

        pages["/mylist/2"] = 503 to "{}"
        val list = viewModel(MyLibraryViewModel::class.java)
        list.pageData.value = VPListBlock(org.json.JSONObject(listBlock("starred", "My List", listOf(product("m1")), "/mylist/2")))
        loadNextPage(list)

        assertEquals("/mylist/2", requests.last())
        assertEquals(listOf("m1"), list.pageDataView.value!!.products.map { it.guid })
        assertEquals("https://content.test/mylist/2", list.pageDataView.value!!.nextPage)
        assertFalse(list.isLoadingNextPage.get())
        assertEquals(false, list.loadingStateView.value)
    }
}
