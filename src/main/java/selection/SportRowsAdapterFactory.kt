package selection

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import com.bratebex.android.features.sports.view.ParentSportScheduleInteractor
import com.bratebex.network.dto.VPProduct
import items.SportHeader

/**
 * Fills the sports schedule's rows ([adapter]) and keeps the screen around it ([interactor]) in
 * step: the empty label shows while there are no rows, and the date title follows the day of the
 * selected event.
 */
class SportRowsAdapterFactory(
    private val adapter: () -> ArrayObjectAdapter,
    private val interactor: () -> ParentSportScheduleInteractor,
) : OnItemViewSelectedListener {

    fun updateContent(rows: List<Any>) {
        adapter().setItems(rows, null)
        if (rows.isEmpty()) interactor().showEmptyState() else interactor().hideEmptyState()
    }

    override fun onItemSelected(itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Row?) {
        val date = when (item) {
            is VPProduct -> item.startTime
            is SportHeader -> item.date
            else -> null
        }
        date?.let { interactor().setDateTitle(it) }
    }
}
