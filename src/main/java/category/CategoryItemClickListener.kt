package category

import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.navigation.fragment.findNavController
import com.bratebex.android.R
import com.bratebex.android.features.category.ui.CategoryFragment
import com.bratebex.network.dto.VPProduct
import product.ProductOpenArgs as ProductFragmentArgs

/** A product picked in the category grid opens its product page. */
class CategoryItemClickListener(private val fragment: CategoryFragment) : OnItemViewClickedListener {
    override fun onItemClicked(itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Row?) {
        if (item is VPProduct) {
            fragment.findNavController().navigate(R.id.productDetailsFragment, ProductFragmentArgs(item).toBundle())
        }
    }
}
