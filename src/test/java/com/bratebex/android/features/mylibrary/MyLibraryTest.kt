/*
 * Checks that the TV library view model turns the blocks of the library page into one flat list of
 * products. A MyLibraryViewModel over a real use case and content repository loads a LIBRARY
 * section whose URL matches the single canned answer. The test waits until the product list is
 * posted and then compares titles.
 */
package com.bratebex.android.features.mylibrary

import android.net.ConnectivityManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.bratebex.network.dto.VPSection
import com.bratebex.network.features.mylibrary.MyLibraryGetPageUseCase
import com.bratebex.network.repository.ContentRepositoryImpl
import com.bratebex.network.service.BratebexService
import com.chibatching.kotpref.Kotpref
import library.MyLibraryViewModel
import library.loadSection
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import network.CannedResponses
import testenv.idleUntil

/** TV my library: the library section's list and purchases fill the grid. */
@RunWith(RobolectricTestRunner::class)
class MyLibraryTest {

    @Before
    fun initPreferences() = Kotpref.init(ApplicationProvider.getApplicationContext())

    private fun product(title: String) = """{"type":"movie","content":{"title":"$title"},"system":{"guid":"$title"}}"""

    @Test
    fun theLibraryBlocksFillTheGrid() {
        // The two blocks have no titles and differ only by type, "starred" and "purchased"; each
        // carries one product.
        val backend = CannedResponses(404, "{}", mapOf("library" to """{"pageType":"section","_embedded":{"bratebex:blocks":[
            {"type":"starred","styles":["list"],"_embedded":{"bratebex:products":[${product("Saved")}]}},
            {"type":"purchased","styles":["list"],"_embedded":{"bratebex:products":[${product("Bought")}]}}]}}"""))
        val repository = ContentRepositoryImpl(
            backend.gsonRetrofit().create(BratebexService::class.java),
            ApplicationProvider.getApplicationContext<android.app.Application>().getSystemService(ConnectivityManager::class.java),
        )
        val viewModel = MyLibraryViewModel(MyLibraryGetPageUseCase(repository))

        // The section's href contains "library", so the request gets the canned page.
        viewModel.loadSection(VPSection("lib", "Library", "https://content.test/library", VPSection.SectionType.LIBRARY, VPSection.SectionName.LIBRARY, true))
        idleUntil(2_000) { viewModel.products.value != null }

        // Products keep the order of their blocks: the starred one first, then the purchased one.
        assertEquals(listOf("Saved", "Bought"), viewModel.products.value!!.map { it.title })
    }
}
