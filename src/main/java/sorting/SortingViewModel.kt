package sorting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.clicks.ListSelectorItem
import com.bratebex.android.vc2.model.VPCategory
import com.bratebex.android.vc2.model.VPSorting

/**
 * Holds a section's category and sorting choices and the items its list selector shows.
 */
class SortingViewModel : ViewModel() {

    /** The chosen category; the page reloads with its link. */
    val currentCategory = MutableLiveData<VPCategory>()

    /** The chosen sorting. */
    val currentSorting = MutableLiveData<VPSorting>()

    /** The category selector's items. */
    @JvmField
    val options = MutableLiveData<List<ListSelectorItem>>()

    /** The sorting selector's items. */
    val sortingItems = MutableLiveData<List<ListSelectorItem>>()

    /** The category picked in a section's selector; the section opens it. */
    val selectedCategory = MutableLiveData<VPCategory>()

    /** Fills the category selector; the page's active category becomes the chosen one. */
    fun setCategories(categories: List<VPCategory>) {
        options.postValue(categories.map { ListSelectorItem.DataItem(it) })
        categories.firstOrNull { it.isActive }?.let { currentCategory.postValue(it) }
    }
}
