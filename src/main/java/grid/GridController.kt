package grid

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.DiffCallback
import androidx.lifecycle.LifecycleOwner
import com.bratebex.android.features.category.ui.CategoryViewModel
import com.bratebex.network.dto.VPProduct

/**
 * Fills a category grid ([adapter]) with the products its view model loads, for as long as the
 * screen's view lives.
 */
class GridController(
    private val viewModel: CategoryViewModel,
    private val adapter: ArrayObjectAdapter?,
) {
    /** Shows the loaded products in the grid and loads the page. */
    fun load(owner: LifecycleOwner) {
        viewModel.items.observe(owner) { products -> adapter?.setItems(products, ProductDiff) }
        viewModel.load()
    }

    private object ProductDiff : DiffCallback<VPProduct>() {
        override fun areItemsTheSame(oldItem: VPProduct, newItem: VPProduct) = oldItem.system?.guid == newItem.system?.guid
        override fun areContentsTheSame(oldItem: VPProduct, newItem: VPProduct) = oldItem == newItem
    }
}
