/*
 * Runs searches through a URI template link and publishes tab titles, per-tab products, a
 * suggestion and an empty-state message as LiveData. searchQuery fetches a page on the IO
 * dispatcher, and then, on the main thread, handleResult caches each section under its title
 * through cacheProducts. cacheProducts hands the selected tab's list to selectTab, and
 * updateEmptyMessage derives the message from the query and the published products.
 */
package com.bratebex.android.search.model

import android.arch.lifecycle.MutableLiveData

import com.damnhandy.uri.template.UriTemplate
import com.bratebex.android.R
import com.bratebex.android.analytics.VPAnalytics
import com.bratebex.android.base.VPScopedViewModel
import com.bratebex.android.livedata.VoidLiveEvent
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.page.manager.VPPageManager
import com.bratebex.android.vc2.page.manager.VPPageResult
import com.bratebex.android.vc2.pagemodel.VPLinkPageModel
import com.bratebex.android.vc2.pagemodel.VPPageModel
import com.bratebex.android.vc2.pagemodel.VPSearchPage
import com.bratebex.android.vc2.parser.search.VPSearchPageParser
import com.bratebex.network_v2.api.dto.common.VPLink

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.apache.commons.collections4.ListUtils

class VPSearchViewModel(private val searchLink: VPLink) : VPScopedViewModel() {
    /**
     * Holds the last query whose search ended without a network error, so a query that is still
     * pending or that failed is not deduplicated.
     */
    private var query: String = ""
    var selectedTabIndex: Int = 0

    private var searchJob: Job? = null
    /**
     * Entries are overwritten per title but never removed, so titles from earlier searches keep
     * their lists.
     */
    private val productsByTab: MutableMap<String, List<VPProduct>> = mutableMapOf()

    val tabTitles = MutableLiveData<List<String>>()
    val products = MutableLiveData<List<VPProduct>>()
    val emptyMessageId = MutableLiveData<Int>()
    val suggestion = MutableLiveData<String>()
    val searchResults = VoidLiveEvent<VPPageResult<VPSearchPage>>()

    init {
        emptyMessageId.value = R.string.search_no_query_text
        suggestion.value = ""
        query = ""
    }

    fun searchQuery(query: String) {
        // Cancelling the previous job stops a slower, older response from overwriting a newer one,
        // and a null result is dropped without any update.
        if (query != this.query) {
            searchJob?.cancel()
            searchJob = scope.launch {
                val searchResults = withContext(Dispatchers.IO) {
                    val pageModel = createPageModel(query)
                    VPPageManager.createInstance(pageModel).execute()
                }
                if (searchResults != null) {
                    if (!searchResults.isNetworkError()) {
                        this@VPSearchViewModel.query = query
                        handleResult(searchResults)
                    } else {
                        // network errors are only published, the current results stay
                        this@VPSearchViewModel.searchResults.value = searchResults
                    }
                }
            }
        }
    }

    private fun createPageModel(query: String): VPPageModel {
        val link = VPLink(UriTemplate.fromTemplate(searchLink.href).expand(mapOf("query" to query)))
        // The duration is 4 * 60 * 60 * 1000 = 14,400,000, computed as an Int and then widened to
        // Long.
        return VPLinkPageModel(VPSearchPageParser(), link, (4 * 60 * 60 * 1000).toLong())
    }

    private fun handleResult(response: VPPageResult<VPSearchPage>?) {
        response?.data?.let {
            // With no sections the existing titles stay, and each gets an empty list so the
            // selected tab shows nothing.
            if (it.sections.isEmpty()) {
                suggestion.value = ""
                // make sure every tab, including the selected one, has empty products
                tabTitles.value?.forEach { title ->
                    cacheProducts(title, listOf())
                }
            } else {
                // construct tab titles
                val newTabs = it.sections.map { it.title }
                // publish the tab titles when they changed
                if (newTabs.isNotEmpty()) {
                    // Only a change in the titles republishes them; the same titles keep the
                    // current list.
                    if (tabTitles.value != newTabs) {
                        // Titles are set before caching, so cacheProducts matches against the new
                        // list while selectedTabIndex keeps its old position: with index 1 and new
                        // titles A and B, caching B republishes B's products.
                        tabTitles.value = newTabs
                    }
                }

                // fill in content into map with tab title being the key
                it.sections.forEachIndexed { index, block ->
                    if (index == 0) {
                        // always display suggestion from the first tab
                        if (suggestion.value != block.searchResultSuggestion) {
                            suggestion.value = block.searchResultSuggestion
                        }
                    }
                    // Duplicate titles share one map entry, and the later section wins.
                    cacheProducts(block.title, block.products)
                }
            }

            // Track the Search
            VPAnalytics.getInstance().trackSearch(
                    "Dynamic Search", suggestion.value ?: "", ListUtils.emptyIfNull(it.sections).size.toString(), query)
        }
        // This runs even when the response or its data is null.
        updateEmptyMessage()
    }

    fun selectTab(tab: String) {
        // indexOf gives -1 for an unknown title, so selectedTabIndex can become -1, and with no
        // titles yet it falls back to 0.
        if (tabTitles.value == null || selectedTabIndex != tabTitles.value!!.indexOf(tab)) {
            selectedTabIndex = tabTitles.value?.indexOf(tab) ?: 0
        }
        products.value = productsByTab[tab] ?: listOf()
        updateEmptyMessage()
    }

    private fun updateEmptyMessage() {
        // With query "shoes" and an empty list this gives search_no_matches, while a non-empty or
        // unpublished list gives -1.
        emptyMessageId.value =
                if (query.isEmpty()) R.string.search_no_query_text
                else if (products.value?.isEmpty() == true) R.string.search_no_matches else -1
    }

    private fun cacheProducts(title: String, block: List<VPProduct>) {
        productsByTab[title] = block
        // if this tab is the selected one, refresh its products
        tabTitles.value?.let {
            // Only the selected tab's update calls selectTab, so filling the other tabs leaves
            // products untouched.
            if (it.indexOf(title) == selectedTabIndex) {
                // update selection
                selectTab(title)
            }
        }
    }
}
