/*
 * Checks that the TV home screen builds its menu and its rows from canned HTTP answers. Each test
 * wires a real HomeViewModel through real use cases and repositories onto a Retrofit service
 * backed by CannedResponses. It calls loadSupportedSections or loadSection and waits with
 * idleUntil until the LiveData it watches holds a value. The rows are then read back through a
 * paging adapter, the same way a fragment would page them.
 */
package com.bratebex.android.features.home

import android.net.ConnectivityManager
import androidx.leanback.paging.PagingDataAdapter
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.Row
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.SavedStateHandle
import androidx.recyclerview.widget.DiffUtil
import androidx.test.core.app.ApplicationProvider
import com.bratebex.network.datasource.FailOverPersistenceDataSource
import com.bratebex.network.datasource.TvLaunchDataSource
import com.bratebex.network.dto.VPSection
import com.bratebex.network.repository.ContentRepositoryImpl
import com.bratebex.network.repository.TvLaunchRepository
import com.bratebex.network.service.BratebexService
import com.bratebex.network.usecases.GenerateSectionsUseCase
import com.bratebex.network.usecases.GetRootPageUseCase
import com.chibatching.kotpref.Kotpref
import featureflags.FeatureFlagManager
import network.CannedResponses
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testenv.idleUntil

/**
 * TV home rows and headers: the root page gives the menu's sections (start first, then
 * the library, then the page's sections); a section's blocks become rows of cards under their titles.
 */
@RunWith(RobolectricTestRunner::class)
class HomeSectionsTest {

    /**
     * Kotpref needs an application context before any preference-backed object is read, and each
     * Robolectric test gets a fresh application, so this runs before every test.
     */
    @Before
    fun initPreferences() = Kotpref.init(ApplicationProvider.getApplicationContext())

    /**
     * Minimal product JSON: a movie with only a title, and a guid equal to the title so that no
     * two cards share an id.
     */
    private fun product(title: String) = """{"type":"movie","content":{"title":"$title"},"system":{"guid":"$title"}}"""

    /**
     * One Retrofit service is shared by the root-page chain and the content repository, so every
     * request in a test goes to the same CannedResponses. The failover data source gets its own
     * shared-preferences file.
     */
    private fun viewModel(responses: CannedResponses): HomeViewModel {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val service = responses.gsonRetrofit().create(BratebexService::class.java)
        return HomeViewModel(
            SavedStateHandle(),
            GetRootPageUseCase(TvLaunchRepository(TvLaunchDataSource(service), FailOverPersistenceDataSource(context.getSharedPreferences("failover", 0)))),
            GenerateSectionsUseCase(FeatureFlagManager),
            ContentRepositoryImpl(service, context.getSystemService(ConnectivityManager::class.java)),
        )
    }

    private fun rowsOf(viewModel: HomeViewModel): PagingDataAdapter<Row> {
        // createUnsafe skips the main-thread checks, so the test thread can build this registry
        // and set it to RESUMED. An observer bound to this owner is therefore active as soon as it
        // is added.
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        // Rows count as the same item only when they are the same object; their contents are
        // compared with equals.
        val rows = PagingDataAdapter(ListRowPresenter(), object : DiffUtil.ItemCallback<Row>() {
            override fun areItemsTheSame(oldItem: Row, newItem: Row) = oldItem === newItem
            override fun areContentsTheSame(oldItem: Row, newItem: Row) = oldItem == newItem
        })
        // Each PagingData that the view model emits is submitted against the owner's lifecycle, so
        // the adapter fills as pages load.
        viewModel.rows.observe(owner) { rows.submitData(owner.lifecycle, it) }
        return rows
    }

    @Test
    fun theMenuAndASectionsRowsAreLoaded() {
        // Each key is a URL fragment paired with the JSON the test expects for it. The root page
        // at api.test.invalid/ links a start section, one "Sport" section and the library.
        val responses = CannedResponses(404, "{}", linkedMapOf(
            "content.test/sport" to """{"pageType":"section","_embedded":{"bratebex:blocks":[
                {"id":"b1","type":"list","styles":["list"],"title":"Live now","_embedded":{"bratebex:products":[${product("Match")}]}},
                {"id":"b2","type":"list","styles":["list"],"title":"Replays","_embedded":{"bratebex:products":[${product("Final")},${product("Semi")}]}}]}}""",
            "api.test.invalid/" to """{"pageType":"section","_links":{
                "bratebex:root":{"id":"r","title":"Start","href":"https://content.test/start","type":"vod"},
                "bratebex:sections":[{"id":"s1","title":"Sport","href":"https://content.test/sport","type":"sport"}],
                "bratebex:library":{"href":"https://content.test/library","title":"My list"}}}""",
        ))
        val viewModel = viewModel(responses)

        viewModel.loadSupportedSections()
        idleUntil { viewModel.supportedSections.value != null }
        val sections = viewModel.supportedSections.value!!.content.sections!!
        // The expected order is start, library, then the page's sections, even though the JSON
        // lists the library last.
        assertEquals(listOf("Start", "My list", "Sport"), sections.map { it.title })
        assertEquals(VPSection.SectionType.LIBRARY, sections[1].type)

        // The section's rows as SectionRowsFragment pages them into its adapter.
        val rows = rowsOf(viewModel)
        viewModel.loadSection(sections[2])
        // Both blocks of the Sport page must have become rows before the headers are read.
        idleUntil { rows.size() == 2 }

        assertEquals(listOf("Live now", "Replays"), (0 until rows.size()).map { (rows.get(it) as ListRow).headerItem.name })
        // The second block, "Replays", carries two products, so its row's adapter holds two cards.
        assertEquals(2, (rows.get(1) as ListRow).adapter.size())
        assertEquals(HomeViewModel.State.Loaded::class.java, viewModel.state.value!!.javaClass)
    }

    /** A root page with no sections and no start section still gives the library alone. */
    @Test
    fun aLibraryAloneMakesTheMenu() {
        // This root page has an empty sections list and no root link; only the library link
        // remains.
        val responses = CannedResponses(404, "{}", linkedMapOf(
            "api.test.invalid/" to """{"pageType":"section","_links":{"bratebex:sections":[],
                "bratebex:library":{"href":"https://content.test/library","title":"My list"}}}""",
        ))
        val viewModel = viewModel(responses)

        viewModel.loadSupportedSections()
        idleUntil { viewModel.supportedSections.value != null }
        assertEquals(listOf("My list"), viewModel.supportedSections.value!!.content.sections!!.map { it.title })
    }

    /** A section whose two blocks came filled is shown as it is, with no multi-partial request for more. */
    @Test
    fun aSectionWithOnlyFilledBlocksAsksForNoMore() {
        // The page offers a templated multi-partial link, but each block already embeds its
        // products.
        val responses = CannedResponses(404, "{}", linkedMapOf(
            "content.test/sport" to """{"pageType":"section","_links":{"bratebex:multiPartial":{"href":"https://content.test/partial{?blockIds}"}},
                "_embedded":{"bratebex:blocks":[
                {"id":"b1","type":"list","styles":["list"],"title":"Live now","_embedded":{"bratebex:products":[${product("Match")}]}},
                {"id":"b2","type":"list","styles":["list"],"title":"Replays","_embedded":{"bratebex:products":[${product("Final")}]}}]}}""",
        ))
        val viewModel = viewModel(responses)

        val rows = rowsOf(viewModel)
        viewModel.loadSection(VPSection("s1", "Sport", "https://content.test/sport", null, null, true))
        idleUntil { rows.size() == 2 }
        assertEquals(listOf("Live now", "Replays"), (0 until rows.size()).map { (rows.get(it) as ListRow).headerItem.name })
        // This wait gives any partial request up to a second to show up, so the next assertion
        // checks that none was sent in that time.
        idleUntil(timeoutMs = 1_000) { responses.requests.any { "partial" in it.url.toString() } }
        assertEquals(emptyList<String>(), responses.requests.map { it.url.toString() }.filter { "partial" in it })
    }
}
