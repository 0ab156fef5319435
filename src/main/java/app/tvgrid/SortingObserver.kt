package app.tvgrid

import com.bratebex.android.vc2.model.VPSorting

/**
 * A link observer that sets the category sorting button label
 */
class SortingObserver(private val fragment: CategorySortingFragment) : (VPSorting?) -> Unit {
    override fun invoke(sorting: VPSorting?) {
        // Null is ignored. The label updates on every emission, but only a changed sorting
        // reloads.
        if (sorting != null) {
            val title = sorting.link?.title
            fragment.binding.categorySortingButton.text = title

            // Reload with the new data if the sorting filter changes
            if (fragment.selectedSorting != sorting) {
                fragment.selectedSorting = sorting
                fragment.link = sorting.link
                fragment.reloadPage()
            }
        }
    }
}
