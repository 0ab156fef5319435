package listeners

import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import javax.inject.Inject

/**
 * The click listener of the TV product rows: a clicked item goes to [onItemClicked], which the
 * screen showing the rows sets.
 */
class ProductItemClickListener @Inject constructor() : OnItemViewClickedListener {

    var onItemClicked: ((Any) -> Unit)? = null

    override fun onItemClicked(itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Row?) {
        if (item != null) {
            onItemClicked?.invoke(item)
        }
    }
}
