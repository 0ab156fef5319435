/*
 * Tests the search view model against an interceptor that records each query and answers from
 * results, or with 500 for queries listed in failing. setUp clears the page cache, starts the
 * in-process program with that interceptor, and builds the view model from its factory on a
 * templated search link. type runs a query the way the listener does and waits for its job. The
 * tests then read tabs, the selected list, sorting, the query shown, the error type and the
 * message id.
 */
package app.search

import android.os.Looper
import app.pagecache.PageCache
import app.pageloader2.ErrorType
import app.resources2.StringResources
import com.bratebex.network.features.login.VPLink
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.launch
import network.CannedResponses
import network.InProcessProgram
import okhttp3.Interceptor
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testenv.idleUntil

/**
 * A search query asks the backend's search link and shows one tab per result list, the
 * first one selected, sortable, with a message when nothing matches.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [InProcessProgram.SANDBOX])
class SearchTest {

    /**
     * Every query the interceptor received, in order; a repeated query that the view model skips
     * adds nothing.
     */
    private val queries = CopyOnWriteArrayList<String>()
    /**
     * Maps a query to its response body; any other query gets a page with no blocks, which the
     * no-matches test relies on.
     */
    private val results = mutableMapOf<String, String>()
    private val failing = mutableSetOf<String>()
    private lateinit var search: SearchViewModel

    @Before
    fun setUp() {
        PageCache.clearCache()
        val component = InProcessProgram.start(Interceptor { chain ->
            val query = chain.request().url.queryParameter("query")!!
            queries += query
            CannedResponses(if (query in failing) 500 else 200, results[query] ?: """{"_links":{},"_embedded":{"bratebex:blocks":[]}}""").intercept(chain)
        })
        // As SearchFragment builds it on the search link the pages hand out.
        search = SearchViewModelFactory(VPLink("https://content.test/search{?query}"), component.featureFlagManagerProvider.get())
            .create(SearchViewModel::class.java)
    }

    /** As SearchQueryListener runs a typed query. */
    private fun type(query: String) {
        // A query equal to currentQuery starts no job; the last step of the first test checks this
        // through queries.size.
        if (query != search.currentQuery) {
            // The running job is cancelled before the new one takes its place.
            search.pendingJob?.cancel(null)
            search.pendingJob = search.scope.launch { search.searchQuery(query) }
        }
        // Passes once there is no job or the job has completed; if the wait gives up, the test
        // fails with an error.
        if (idleUntil { search.pendingJob?.isCompleted != false }) return
        error("search for $query did not end")
    }

    private fun product(guid: String, year: Int) =
        """{"type":"movie","content":{"title":"Title $guid","production":{"year":"$year"}},"system":{"guid":"$guid","flags":[]},"_links":{}}"""

    /**
     * resultsFor is empty by default; only the All block sets it, and that value comes back
     * through queryLive.
     */
    private fun block(title: String, products: List<String>, resultsFor: String = "") =
        """{"type":"search","id":"$title","title":"$title","resultsFor":"$resultsFor","_embedded":{"bratebex:products":[${products.joinToString(",")}]}}"""

    @Test
    fun aQueryGivesATabPerResultListWithTheFirstShownAndSortable() {
        results["dune part"] = """{"_links":{},"_embedded":{"bratebex:blocks":[
            ${block("All", listOf(product("a", 1984), product("b", 2021), product("c", 2000)), resultsFor = "Dune")},
            ${block("Series", emptyList())},
            ${block("Movies", listOf(product("b", 2021)))}]}}"""

        type("dune part")

        assertEquals(listOf("dune part"), queries)
        // Series has no products and gets no tab; the tabs keep the blocks' order.
        assertEquals(listOf("All", "Movies"), search.tabs.value)
        assertEquals("Dune", search.queryLive.value)
        // Without sorting, the products keep the response order a, b, c.
        assertEquals(listOf("a", "b", "c"), search.listBlock.value!!.productsSorted.map { it.guid })
        assertEquals(-1, search.messageResId.value)

        search.applySorting(SearchSuggestion("release-date", "Release date", true))
        // Newest first: b (2021), c (2000), a (1984).
        assertEquals(listOf("b", "c", "a"), search.listBlock.value!!.productsSorted.map { it.guid })

        search.selectTab("Movies")
        // Movies is index 1 because the empty Series block has no tab.
        assertEquals(1, search.selectedTabIndex)
        assertEquals(listOf("b"), search.listBlock.value!!.productsSorted.map { it.guid })

        // The same query again asks nothing.
        type("dune part")
        assertEquals(1, queries.size)
    }

    @Test
    fun aFailedSearchReportsItsError() {
        failing += "dune"

        type("dune")

        // A 500 answer comes out as UNKNOWN_ERROR on the search result.
        assertEquals(ErrorType.UNKNOWN_ERROR, search.searchResult.value?.errorType)
    }

    @Test
    fun nothingFoundSaysSoAndAnEmptyQueryAsksForOne() {
        // Before any query is typed, the message asks for one.
        assertEquals(StringResources.search_no_query_text, search.messageResId.value)

        type("zzz")

        // The default empty-block answer gives no tabs and the no-matches message.
        assertEquals(emptyList<String>(), search.tabs.value)
        assertEquals(StringResources.search_no_matches, search.messageResId.value)
    }
}
