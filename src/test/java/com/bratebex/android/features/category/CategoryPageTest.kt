/*
 * Wires the real chain from BratebexService over canned responses through the repository, the use
 * case and CategoryViewModel. It then binds GridController to a leanback ArrayObjectAdapter under
 * an owner that is already resumed, and waits on the main looper until the grid holds the expected
 * titles. Setting a sorting's link on the view model reloads the same grid with that page.
 */
package com.bratebex.android.features.category

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import cards.CardPresenter
import com.bratebex.android.features.category.ui.CategoryViewModel
import com.bratebex.network.datasource.ProductRemoteDataSource
import com.bratebex.network.dto.VPProduct
import com.bratebex.network.repository.ProductRepository
import com.bratebex.network.service.BratebexService
import com.bratebex.network.usecases.GetCategoryProductsUseCase
import com.chibatching.kotpref.Kotpref
import grid.GridController
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import network.CannedResponses
import testenv.idleUntil

/** TV category grid with sorting: the category's titles fill the grid; a sorting reloads it. */
@RunWith(RobolectricTestRunner::class)
class CategoryPageTest {

    @Before
    fun initPreferences() = Kotpref.init(ApplicationProvider.getApplicationContext())

    /**
     * A category page with two sortings, A-Z active, whose products each use their title as their
     * guid.
     */
    private fun page(vararg titles: String) = """{"pageType":"category","_links":{
        "self":{"href":"https://content.test/movies"},
        "bratebex:sortings":[{"id":"a","title":"A-Z","href":"https://content.test/movies?sort=az","active":true},
                              {"id":"n","title":"Newest","href":"https://content.test/movies?sort=new","active":false}]},
        "_embedded":{"bratebex:products":[${titles.joinToString(",") { """{"type":"movie","content":{"title":"$it"},"system":{"guid":"$it"}}""" }}]}}"""

    @Test
    fun theGridShowsTheCategoryAndItsSortings() {
        // The sorted link contains both "sort=new" and "movies"; sort=new is listed first in the
        // LinkedHashMap. Any other URL gets 404 "{}".
        val backend = CannedResponses(404, "{}", linkedMapOf("sort=new" to page("Zed"), "movies" to page("Alpha", "Beta")))
        val viewModel = CategoryViewModel(
            GetCategoryProductsUseCase(ProductRepository(ProductRemoteDataSource(backend.gsonRetrofit().create(BratebexService::class.java))))
        )
        val owner = object : LifecycleOwner {
            // createUnsafe skips the main-thread checks, and RESUMED makes LiveData observers
            // active at once.
            override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        val grid = ArrayObjectAdapter(CardPresenter(0))
        // The link is set before load, so the first fetch is the unsorted category.
        viewModel.updateCategoryLink("https://content.test/movies")
        GridController(viewModel, grid).load(owner)
        awaitItems(grid, 2)
        assertEquals(listOf("Alpha", "Beta"), titles(grid))
        // The sortings and the selected one come from the page; the entry marked active becomes
        // the selection.
        assertEquals(listOf("A-Z", "Newest"), viewModel.sortings.value!!.map { it.title })
        assertEquals("A-Z", viewModel.selectedSorting.value!!.title)

        // The sorting dialog's choice loads its link.
        viewModel.updateCategoryLink(viewModel.sortings.value!![1].href.url)
        awaitItems(grid, 1)
        assertEquals(listOf("Zed"), titles(grid))
    }

    /**
     * Grid items are the network dto VPProduct that the use case returns.
     */
    private fun titles(grid: ArrayObjectAdapter) = (0 until grid.size()).map { (grid.get(it) as VPProduct).title }

    /**
     * Waits until the grid holds exactly count items; waiting for 1 after the reload tells the new
     * page apart from the old two-item page.
     */
    private fun awaitItems(grid: ArrayObjectAdapter, count: Int) = idleUntil { grid.size() == count && titles(grid).isNotEmpty() }
}
