package com.bratebex.android.features.category.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logging2.Logger
import app.util2.Event
import com.bratebex.network.Result
import com.bratebex.network.dto.VPImage
import com.bratebex.network.dto.VPProduct
import com.bratebex.network.dto.VPSorting
import com.bratebex.network.usecases.GetCategoryProductsUseCase
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

/**
 * State of a TV category page: the products of the category link in its current sorting, the
 * sortings it offers (the sorting dialog picks one, which loads the page again), its title, the
 * header product shown above the grid and the artwork behind it.
 */
class CategoryViewModel @Inject constructor(
    private val getCategoryProductsUseCase: GetCategoryProductsUseCase,
) : ViewModel() {

    /** What the page shows: its title and artwork. */
    data class Page(val title: String?, val artwork: VPImage?)

    private var categoryLink: String? = null
    private var loadJob: Job? = null

    val items = MutableLiveData<List<VPProduct>>()
    val isLoading = MutableLiveData(false)
    val error = MutableLiveData<Exception?>()
    val title = MutableLiveData<String?>()
    val page = MutableLiveData<Page?>()
    val header = MutableLiveData<VPProduct?>()
    val backgroundArtwork = MutableLiveData<VPImage?>()
    val sortings = MutableLiveData<List<VPSorting>>()
    val sortingOptions: LiveData<List<VPSorting>> get() = sortings
    val selectedSorting = MutableLiveData<VPSorting?>()
    val navigationEvents = MutableLiveData<Event<Int>>()

    /** The sorting button was pressed: the sorting dialog opens. */
    fun onSortingClicked() {
        navigationEvents.value = Event(OPEN_SORTING)
    }

    /** Loads the page of [url] (a category link, or one of its sortings). */
    fun updateCategoryLink(url: String) {
        categoryLink = url
        load()
    }

    /** Loads the current category link's page again; nothing without a link. */
    fun load() {
        val url = categoryLink ?: return
        isLoading.value = true
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            val result = getCategoryProductsUseCase(url)
            ensureActive()
            when (result) {
                is Result.Success -> {
                    val category = result.data
                    val products = category.products.orEmpty()
                    error.value = null
                    items.value = products
                    sortings.value = category.sortingList.orEmpty()
                    selectedSorting.value = category.sortingList?.firstOrNull { it.isActive }
                    val pageTitle = category.blocks?.firstOrNull()?.title
                    title.value = pageTitle
                    val artwork = products.firstOrNull()?.content?.images?.landscapeHeroImage
                    page.value = Page(pageTitle, artwork)
                    backgroundArtwork.value = artwork
                }
                is Result.Error -> {
                    Logger.error("Could not load the category [$url]", result.exception)
                    error.value = result.exception
                }
            }
            isLoading.value = false
        }
    }

    companion object {
        /** [navigationEvents] value: open the sorting dialog. */
        const val OPEN_SORTING = 1
    }
}
