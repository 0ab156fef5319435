package library

import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import com.bratebex.android.features.mylibrary.MyLibraryFragment

/**
 * A product selected in the library grid is shown in the details area above it; its position is
 * kept so focus can come back to it.
 */
class GridItemSelectedListener(private val fragment: MyLibraryFragment) : OnItemViewSelectedListener {
    override fun onItemSelected(itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Row?) {
        val position = (fragment.findGridFragment()?.adapter as? androidx.leanback.widget.ArrayObjectAdapter)?.indexOf(item) ?: -1
        if (position >= 0) {
            fragment.viewModel.currentPosition = position
        }
        fragment.presenter?.bind(item, false)
    }
}
