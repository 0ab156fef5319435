/*
 * Holds the search screen state as LiveData: the result block for each tab, the block on show, its
 * sort choice, facets, the query and a message resource. selectTab swaps in the stored block for a
 * tab, reapplies the current sorting and then refreshes the message. applySorting reorders the
 * shown block's sorted product list in place, then reassigns listBlock so observers redraw. The
 * coroutine scope runs on the main dispatcher and is cancelled when the model is cleared.
 */
package app.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.resources2.StringResources
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.block.VPListBlock
import com.bratebex.android.vc2.model.productionYear
import com.bratebex.android.vc2.model.availabilityStart
import com.bratebex.network.features.login.VPLink
import featureflags.FeatureFlagManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import app.content.ListBlockPage
import app.pagecache.PageHolder
import app.clicks.ListSelectorItem
import app.ui2.SingleLiveEvent

class SearchViewModel(
    val searchLink: VPLink,
    val flagManager: FeatureFlagManager
) : ViewModel() {

    private val job = Job()
    /**
     * Built on job, so cancelling job in onCleared stops every coroutine started in this scope.
     */
    val scope = CoroutineScope(job + Dispatchers.Main)

    /**
     * Keyed by tab name. A missing entry or a null entry makes selectTab show an empty
     * VPListBlock.
     */
    val blocksByTab = mutableMapOf<String, VPListBlock?>()
    val tabs = MutableLiveData<List<String>>()
    val listBlock = MutableLiveData<VPListBlock?>()
    val messageResId = MutableLiveData<Int?>()
    val queryLive = MutableLiveData<String>()

    val searchResult = SingleLiveEvent<PageHolder<ListBlockPage?>>()
    val sorting = MutableLiveData<SearchSuggestion?>(null)

    val facets = MutableLiveData<List<ListSelectorItem>>(emptyList())
    val exposedFacets: LiveData<List<ListSelectorItem>> = facets

    val exposedSorting: LiveData<SearchSuggestion?> = sorting

    var selectedTabIndex = 0
    var currentQuery = ""
    var pendingJob: Job? = null

    init {
        // The query starts empty, so the first message is the no-query text, the same one
        // updateNoResultsMessage would choose.
        messageResId.value = StringResources.search_no_query_text
        queryLive.value = ""
        currentQuery = ""
    }

    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }

    /**
     * Sorts newest year first because the arguments to compareValues are swapped. compareValues
     * ranks null below any value, so nulls end up last: for example 2001, null, 2019 becomes 2019,
     * 2001, null.
     */
    class ProductionYearComparator : Comparator<VPProduct> {
        override fun compare(first: VPProduct, second: VPProduct): Int {
            return compareValues(second.productionYear, first.productionYear)
        }
    }

    /**
     * Uses the same swapped-argument rule, so the highest popularityScore comes first.
     */
    class MostPopularComparator : Comparator<VPProduct> {
        override fun compare(first: VPProduct, second: VPProduct): Int {
            return compareValues(second.mSystem.popularityScore, first.mSystem.popularityScore)
        }
    }

    /**
     * Uses the same swapped-argument rule, so the latest availabilityStart comes first.
     */
    class AvailabilityStartComparator : Comparator<VPProduct> {
        override fun compare(first: VPProduct, second: VPProduct): Int {
            return compareValues(second.availabilityStart, first.availabilityStart)
        }
    }

    fun applySorting(newSorting: SearchSuggestion) {
        // postValue delivers the value later on the main thread. The sort below runs at once, so
        // exposedSorting.value can still hold the old choice when this method returns.
        sorting.postValue(newSorting)

        // An unknown id leaves the order unchanged. closest-match only calls setProductsSorted and
        // does no sorting here.
        when (newSorting.id) {
            "closest-match" -> {
                listBlock.value?.setProductsSorted()
            }

            "release-date" -> {
                listBlock.value?.productsSorted?.let {
                    // A list with zero or one item is already in order, so the cast and sort are
                    // skipped.
                    if (it.size > 1) {
                        (it as MutableList<VPProduct>).sortWith(ProductionYearComparator())
                    }
                }
            }

            "recently-added" -> {
                listBlock.value?.productsSorted?.let {
                    if (it.size > 1) {
                        (it as MutableList<VPProduct>).sortWith(AvailabilityStartComparator())
                    }
                }
            }

            "most-popular" -> {
                listBlock.value?.productsSorted?.let {
                    if (it.size > 1) {
                        (it as MutableList<VPProduct>).sortWith(MostPopularComparator())
                    }
                }
            }
        }

        // The sort changed the list in place, which LiveData does not notice. Setting the same
        // object again notifies the observers.
        listBlock.value = listBlock.value
    }

    fun updateNoResultsMessage() {
        // Stays -1 when a query exists and either there is no block, its products are null, or it
        // has products.
        var messageId = -1
        if (currentQuery.isEmpty()) {
            messageId = StringResources.search_no_query_text
        } else {
            val listBlock = listBlock.value
            val products = listBlock?.products
            val noResults = listBlock != null && products != null && products.isEmpty()
            if (noResults) {
                messageId = StringResources.search_no_matches
            }
        }
        messageResId.value = messageId
    }

    fun selectTab(tab: String) {
        // indexOf gives -1 for a tab that is not in tabs, so with tabs [All, Movies], selecting
        // "Series" sets the index to -1. With no tabs list at all, the index becomes 0.
        if (tabs.value == null || selectedTabIndex != tabs.value!!.indexOf(tab)) {
            selectedTabIndex = if (tabs.value != null) {
                tabs.value!!.indexOf(tab)
            } else {
                0
            }
        }
        listBlock.value = blocksByTab[tab] ?: VPListBlock()
        // Runs before applySorting, as in the closest-match branch, so each sort starts from
        // whatever state setProductsSorted leaves.
        listBlock.value?.setProductsSorted()
        exposedSorting.value?.let {
            applySorting(it)
        }
        // Runs last so that it reads the newly shown block.
        updateNoResultsMessage()
    }

}
