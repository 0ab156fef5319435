/*
 * Runs a search for a SearchViewModel. After a short delay on the IO dispatcher, it expands the
 * view model's search link with the query and loads a list-block page through a callback-based
 * loader. Back on the caller's dispatcher, it turns a successful page into tabs, a query
 * suggestion and a selected block, and then reports search tracking events. A failed load is
 * handed to searchResult instead. A load that returns neither a page nor an error changes nothing.
 */
package app.search

import app.content.CacheableContent
import app.content.ListBlockPage
import app.executor.TrackingFacade
import app.pagecache.PageHolder
import app.pagecache.PageLoader
import app.pageloader2.PageLoadCallback
import app.solrofen.BlockLoader
import app.solrofen.TaggedBlockLoader
import app.tracking.mapper.TrackingDtoMapper
import cache.GlobalCache
import com.damnhandy.uri.template.UriTemplate
import com.bratebex.android.vc2.model.block.VPListBlock
import com.bratebex.network.features.login.VPLink
import com.bratebex.tracking.data.VPTrackingEvent
import com.bratebex.tracking.dto.VPTrackingSearchDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

suspend fun SearchViewModel.searchQuery(query: String) {
    // This is written inside withContext and read after it. It stays null when the loader returns
    // neither a page nor an error.
    var queryResult: PageHolder<ListBlockPage>? = null
    withContext(Dispatchers.IO) {
        // The 300 ms wait is a suspension point, so if the calling coroutine is cancelled during
        // it, no request is made.
        delay(300L)
        // This fills the query variable of the search link's URI template, so the query text is
        // percent-encoded into the link.
        val link = VPLink(UriTemplate.fromTemplate(searchLink.href).expand(mapOf("query" to query)))
        @Suppress("UNCHECKED_CAST")
        val content = CacheableContent(TaggedBlockLoader() as BlockLoader<ListBlockPage>, link, 14400000L)
        // The loader answers through its callback; a success is wrapped in a holder like a failure.
        suspendCancellableCoroutine<PageHolder<ListBlockPage>> { continuation ->
            PageLoader(content, object : PageLoadCallback<ListBlockPage> {
                override fun onGetPageSuccess(page: ListBlockPage?) =
                    continuation.resume(PageHolder<ListBlockPage>().apply { this.page = page })
                override fun onGetPageFailure(pageHolder: PageHolder<ListBlockPage>) = continuation.resume(pageHolder)
            }).loadPage()
        }.also { result ->
            if (result.page != null || result.errorType != null) {
                queryResult = result
            }
        }
    }
    queryResult?.let {
        // Only results without an error update state here. Others go to searchResult.
        if (it.errorType == null) {
            currentQuery = query

            it.page?.let { listBlockPage ->
                if (listBlockPage.blocks.isEmpty()) {
                    queryLive.value = ""
                    tabs.value = mutableListOf()
                    listBlock.value = VPListBlock()
                } else {
                    // Tabs keep only non-null, non-empty blocks, and a missing title becomes an
                    // empty string. For example, blocks A, B (empty) and C give the tabs [A, C].
                    val blocks = listBlockPage.blocks.filter { block -> block?.isEmpty() == false }
                        .map { block -> block?.title ?: "" }
                    tabs.value = blocks

                    // Every non-null block, empty or not, is stored in blocksByTab by its title,
                    // so a later block with the same title replaces an earlier one. Because
                    // indexOf finds the first matching tab, the tabs [A, C] with selectedTabIndex
                    // 1 select block C. An empty block B gets -1 and is never selected.
                    listBlockPage.blocks.forEachIndexed { index: Int, item: VPListBlock? ->
                        item?.let { block ->
                            if (index == 0 && queryLive.value != block.searchResultSuggestion) {
                                queryLive.value = block.searchResultSuggestion
                            }

                            val blockName = block.title
                            blocksByTab[blockName] = block
                            when {
                                // An empty tab list here means every block was null or empty, so
                                // the shown list is reset and the no-results message is refreshed.
                                tabs.value?.isEmpty() == true -> {
                                    listBlock.value = VPListBlock()
                                    updateNoResultsMessage()
                                }
                                tabs.value?.indexOf(blockName) == selectedTabIndex -> {
                                    selectTab(blockName)
                                }
                            }
                        }
                    }
                }
                // Tracking reads listBlock after tab selection, so the event name and the product
                // count describe the block now shown.
                val event = listBlock.value?.id?.let { VPTrackingSearchDto.blockIdToName(it) }
                val data = VPTrackingSearchDto(
                    currentQuery, event,
                    null,
                    queryLive.value,
                    listBlock.value?.products?.size
                )
                val previousSearch = TrackingFacade.getSearchDto()
                val term = data.term
                // A non-empty term reports SEARCH_PERFORMED, attaches the previous search's term
                // and caches this search. An empty term only reports SEARCH_CLEARED for the
                // previous search, if one exists.
                if (!term.isNullOrEmpty()) {
                    data.previous = previousSearch?.term
                    val tracker = TrackingFacade.trackingEngine
                    val searchEvent = VPTrackingEvent.SEARCH_PERFORMED
                    tracker.trackEvent(searchEvent, listOf(TrackingDtoMapper.toSearchData(data)))
                    GlobalCache.cacheSearch(data, searchEvent.eventName)
                } else if (previousSearch != null) {
                    TrackingFacade.trackingEngine.trackEvent(
                        VPTrackingEvent.SEARCH_CLEARED,
                        listOf(TrackingDtoMapper.toSearchData(previousSearch))
                    )
                }
            }
            updateNoResultsMessage()
            // Returning here keeps a successful holder out of searchResult.
            return
        }
        // The cast only widens the page type to nullable so the holder fits searchResult.
        @Suppress("UNCHECKED_CAST")
        searchResult.value = it as PageHolder<ListBlockPage?>
    }
}
