package presenters

import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector

/** How the TV search results are shown: each block as a row of cards. */
class ResultsPresenterSelector : PresenterSelector() {
    private val rowPresenter = ListRowPresenter()

    override fun getPresenter(item: Any?): Presenter = rowPresenter

    override fun getPresenters(): Array<Presenter> = arrayOf(rowPresenter)
}
