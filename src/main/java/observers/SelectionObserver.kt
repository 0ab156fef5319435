package observers

import app.tvgrid.CategorySortingFragment
import com.bratebex.android.vc2.model.VPCategory

/**
 * Shows the chosen category on the category sorting screen's genre button, and reloads the page
 * with the category's link when the choice changes, as SortingObserver does for the sorting.
 */
class SelectionObserver(private val fragment: CategorySortingFragment) : (VPCategory?) -> Unit {
    override fun invoke(category: VPCategory?) {
        if (category != null) {
            fragment.binding.categoryGenreButton.text = category.title
            if (fragment.selectedCategory != category) {
                fragment.selectedCategory = category
                fragment.link = category.link
                fragment.reloadPage()
            }
        }
    }
}
