package app.search

import app.content.CacheableContent
import app.content.ListBlockPage
import app.executor.TrackingFacade
import app.pagecache.PageHolder
import app.pagecache.PageLoader
import app.solrofen.TaggedBlockLoader
import app.tracking.mapper.TrackingDtoMapper
import app.trackingcache.GlobalCache
import com.damnhandy.uri.template.UriTemplate
import com.bratebex.android.vc2.model.block.VPListBlock
import com.bratebex.network.features.login.VPLink
import com.bratebex.tracking.data.VPTrackingEvent
import com.bratebex.tracking.dto.VPTrackingSearchDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun SearchViewModel.searchQuery(query: String) {
    // Written on the IO dispatcher and read after withContext returns, on the caller's context.
    var queryResult: PageHolder<ListBlockPage>? = null
    withContext(Dispatchers.IO) {
        // If this coroutine is cancelled during the 300 ms pause, no request is sent.
        delay(300L)
        // The URI template expansion percent-encodes the query.
        val link = VPLink(UriTemplate.fromTemplate(searchLink.href).expand(mapOf("query" to query)))
        val content = CacheableContent(TaggedBlockLoader(), link, 14400000L)
        PageLoader(content, null).load().also { result ->
            if (result.page != null) {
                queryResult = result
            }
        }
    }
    queryResult?.let {
        // Only results without a listener update state here. Others go to searchResult.
        if (it.listener == null) {
            currentQuery = query

            it.page?.let { listBlockPage ->
                if (listBlockPage.blocks.isEmpty()) {
                    queryLive.value = ""
                    tabs.value = mutableListOf()
                    listBlock.value = VPListBlock()
                } else {
                    // Tabs skip null and empty blocks. A missing title becomes an empty string.
                    val blocks = listBlockPage.blocks.filter { block -> block?.isEmpty() == false }
                        .map { block -> block?.title ?: "" }
                    tabs.value = blocks

                    listBlockPage.blocks.forEachIndexed { index: Int, item: VPListBlock? ->
                        item?.let { block ->
                            if (index == 0 && queryLive.value != block.searchResultSuggestion) {
                                queryLive.value = block.searchResultSuggestion
                            }

                            val blockName = block.title
                            // Empty blocks are stored too. A repeated title overwrites the earlier
                            // block.
                            blocksByTab[blockName] = block
                            when {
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
                val event = listBlock.value?.id?.let { VPTrackingSearchDto.blockIdToName(it) }
                val data = VPTrackingSearchDto(
                    currentQuery, event,
                    null,
                    queryLive.value,
                    listBlock.value?.products?.size
                )
                val previousSearch = TrackingFacade.lastSearchDto()
                val term = data.term
                if (!term.isNullOrEmpty()) {
                    data.previous = previousSearch?.term
                    val tracker = TrackingFacade.tracker()
                    val searchEvent = VPTrackingEvent.SEARCH_PERFORMED
                    tracker.track(searchEvent, listOf(TrackingDtoMapper.toTrackingData(data)))
                    GlobalCache.cacheSearch(data, searchEvent.eventName)
                } else if (previousSearch != null) {
                    TrackingFacade.tracker().track(
                        VPTrackingEvent.SEARCH_CLEARED,
                        listOf(TrackingDtoMapper.toTrackingData(previousSearch))
                    )
                }
            }
            updateNoResultsMessage()
            return
        }
        searchResult.value = it
    }
}
