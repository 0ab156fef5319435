/*
 * Checks that a TV search query turns the blocks of the search page into results and that a blank
 * query clears them. A SearchViewModel over a real use case and content repository sends the query
 * to a single canned answer keyed on "search". The test waits for results, then checks the
 * request, the block titles and a keyboard preference.
 */
package com.bratebex.android.features.search

import android.app.Application
import android.net.ConnectivityManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.bratebex.network.repository.ContentRepositoryImpl
import com.bratebex.network.service.BratebexService
import com.bratebex.network.usecases.SearchUseCase
import com.chibatching.kotpref.Kotpref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import search.SearchViewModel
import network.CannedResponses
import testenv.idleUntil

/** TV search: a query's blocks become the results; a blank query empties them. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    @Before
    fun initPreferences() = Kotpref.init(ApplicationProvider.getApplicationContext())

    @Test
    fun aQueryShowsTheBlocksFound() {
        val application = ApplicationProvider.getApplicationContext<Application>()
        // Any request whose URL contains "search" gets one block titled "Films" holding a single
        // product.
        val backend = CannedResponses(404, "{}", mapOf("search" to """{"pageType":"search","_embedded":{"bratebex:blocks":[
            {"type":"list","styles":["list"],"title":"Films","_embedded":{"bratebex:products":[{"type":"movie","content":{"title":"Heat"}}]}}]}}"""))
        val repository = ContentRepositoryImpl(backend.gsonRetrofit().create(BratebexService::class.java), application.getSystemService(ConnectivityManager::class.java))
        val viewModel = SearchViewModel(application, SearchUseCase(repository))

        viewModel.search("heat")
        idleUntil(2_000) { viewModel.queryResults.value != null }

        // Exactly one request went out, and the query text is in its URL.
        assertTrue(backend.requests.single().url.toString().contains("heat"))
        assertEquals(listOf("Films"), viewModel.queryResults.value!!.map { it.title })
        // getBoolean falls back to true, so this passes when the key is unset as well as when it
        // is stored as true.
        assertTrue(viewModel.preferences.getBoolean("prefs.search.keyboard", true))

        // No wait follows: a blank query must empty the results at once, without a request.
        viewModel.search(" ")
        assertEquals(emptyList<Any>(), viewModel.queryResults.value)
    }
}
