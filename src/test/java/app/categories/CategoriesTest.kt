package app.categories

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.categories2.GenresUiModel
import app.categories2.SectionUiModel
import app.injection.FragmentComponentImpl
import app.injection.SingletonComponentImpl
import app.injection.ViewModelComponentImpl
import app.pagecache.PageCache
import com.bratebex.network.dto.VPSection.SectionName
import com.bratebex.networkV2.api.dto.page.base.VPSection
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.launch
import network.CannedResponses
import network.InProcessProgram
import okhttp3.Interceptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The categories section shows the section links and the genre cards of its page, each
 * card leading to its genre page.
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
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.state.value != CategoriesUiState.Loading) return viewModel
            Thread.sleep(10)
        }
        return viewModel
    }

    private fun genre(title: String, image: String, pageUrl: String) = """{"title":"$title","flags":{"dealOfTheWeek":false},
        "images":{"coverart11":{"template":"$image"}},"actions":[{"text":"Open","type":"info","pageUrl":"$pageUrl"}]}"""

    @Test
    fun thePageGivesItsSectionLinksAndGenreCards() {
        page = 200 to """{"title":"Categories","_links":{},"_embedded":{"bratebex:blocks":[
            {"type":"section-navigation","styles":["section-navigation"],"_embedded":{"bratebex:sections":[
                {"id":"s1","title":"Series","href":"https://content.test/se/series","name":"series","active":false},
                {"id":"s2","title":"Sport","href":"https://content.test/se/sport","name":"sport","active":false}]}},
            {"type":"list-featurebox","id":"b1","title":"Genres","_embedded":{"bratebex:frames":[
                ${genre("Drama", "https://img.test/drama{?width,height}", "https://content.test/genre/drama")},
                ${genre("Comedy", "https://img.test/comedy", "https://content.test/genre/comedy")}]}}]}}"""

        val loaded = categories().state.value as CategoriesUiState.PageLoaded

        assertEquals(listOf("/se/categories"), requests)
        with(loaded.categoriesUiModel) {
            assertEquals("Categories", pageTitle)
            assertEquals(listOf(SectionUiModel("s1", SectionName.SERIES, "Series"), SectionUiModel("s2", SectionName.SPORT, "Sport")), sections)
            assertEquals(
                listOf(
                    GenresUiModel("https://img.test/drama{?width,height}", "Drama", "https://content.test/genre/drama"),
                    GenresUiModel("https://img.test/comedy", "Comedy", "https://content.test/genre/comedy"),
                ),
                categories,
            )
        }
    }

    @Test
    fun aFailedPageIsAnErrorAndAPageWithoutGenresStaysLoading() {
        page = 503 to "{}"
        assertTrue(categories().state.value is CategoriesUiState.Error)

        PageCache.clearCache()
        page = 200 to """{"title":"Categories","_links":{},"_embedded":{"bratebex:blocks":[
            {"type":"section-navigation","styles":["section-navigation"],"_embedded":{"bratebex:sections":[
                {"id":"s1","title":"Series","href":"https://content.test/se/series","name":"series","active":false}]}}]}}"""
        assertEquals(CategoriesUiState.Loading, categories().state.value)
    }
}
