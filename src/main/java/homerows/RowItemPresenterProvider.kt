package homerows

import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import com.bratebex.android.features.home.SectionRowsFragment

/** The row presenter of a TV section's rows (one for all of its list rows). */
class RowItemPresenterProvider(private val fragment: SectionRowsFragment) {

    private val listRowPresenter = ListRowPresenter()

    val presenters: Array<Presenter> get() = arrayOf(listRowPresenter)

    fun presenterFor(row: Row?): Presenter = listRowPresenter
}
