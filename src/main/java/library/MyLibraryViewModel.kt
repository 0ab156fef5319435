package library

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logging2.Logger
import com.bratebex.network.dto.VPProduct
import com.bratebex.network.dto.VPSection
import com.bratebex.network.dto.block.Block
import com.bratebex.network.features.mylibrary.MyLibraryGetPageUseCase
import javax.inject.Inject
import kotlinx.coroutines.launch
import network.NetworkResult

/**
 * State of the TV "My library" screen: the library section's blocks (the user's list and
 * purchases) with their products, the products the grid shows, and the grid position last
 * selected.
 */
class MyLibraryViewModel @Inject constructor(
    private val getPageUseCase: MyLibraryGetPageUseCase,
) : ViewModel() {

    /** A block of the library with its products, which the screen updates in place. */
    data class LibraryItem(val block: Block?, val products: MutableList<VPProduct>?)

    /** The library's blocks, in the page's order. */
    val items: MutableList<LibraryItem> = ArrayList()

    private val _products = MutableLiveData<List<VPProduct>>()

    /** The products the grid shows: those of every block, in order. */
    val products: LiveData<List<VPProduct>> = _products

    /** The grid position last selected. */
    var currentPosition: Int = 0

    private var section: VPSection? = null

    /** Loads the library of [section]. */
    fun load(section: VPSection) {
        this.section = section
        viewModelScope.launch {
            when (val result = getPageUseCase(section.sectionHref)) {
                is NetworkResult.Success -> {
                    items.clear()
                    result.data.myLibraryModel.mapTo(items) { LibraryItem(it.block, it.products?.toMutableList()) }
                    refresh()
                }
                is NetworkResult.Error -> Logger.error("Could not load the library", result.exception)
            }
        }
    }

    /** Shows the blocks' products again (after the screen changed them). */
    fun refresh() {
        _products.value = items.flatMap { it.products.orEmpty() }
    }
}
