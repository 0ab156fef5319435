package app.categories

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.injection.FragmentComponentImpl
import app.injection.SingletonComponentImpl
import app.injection.ViewModelComponentImpl
import app.pagecache.PageCache
import com.bratebex.networkV2.api.dto.page.base.VPSection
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
import org.robolectric.annotation.Config
import testenv.idleUntil

/**
 * The categories section's page without genre cards (its sections and genres, and a failed page,
 * from the home screen: CategoriesScreenTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [InProcessProgram.SANDBOX])
class CategoriesTest {

    private val requests = CopyOnWriteArrayList<String>()
    private var page: Pair<Int, String> = 404 to "{}"
    private lateinit var component: SingletonComponentImpl

    @Before
    fun setUp() {
        PageCache.clearCache()
        component = InProcessProgram.start(Interceptor { chain ->
            requests += chain.request().url.encodedPath
            CannedResponses(page.first, page.second).intercept(chain)
        })
    }

    /** The view model as CategoriesFragment gets it, loading the section as the fragment's onCreate does. */
    private fun categories(): CategoriesViewModel {
        val viewModel = ViewModelComponentImpl(component, FragmentComponentImpl(component), SavedStateHandle())
            .getHiltViewModelMap()[CategoriesViewModel::class.java]!!.get() as CategoriesViewModel
        viewModel.viewModelScope.launch { viewModel.loadData(VPSection("categories", "Categories", "https://content.test/se/categories")) }
        idleUntil { viewModel.state.value != CategoriesUiState.Loading }
        return viewModel
    }

    @Test
    fun aPageWithoutGenresStaysLoading() {
        page = 200 to """{"title":"Categories","_links":{},"_embedded":{"bratebex:blocks":[
            {"type":"section-navigation","styles":["section-navigation"],"_embedded":{"bratebex:sections":[
                {"id":"s1","title":"Series","href":"https://content.test/se/series","name":"series","active":false}]}}]}}"""
        assertEquals(CategoriesUiState.Loading, categories().state.value)
        assertEquals(listOf("/se/categories"), requests)
    }
}
