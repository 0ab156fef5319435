package rowlist

import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import androidx.leanback.widget.Row
import homerows.NavigationHandler
import homerows.RowItemPresenterProvider

/**
 * Picks the presenter of each row of a TV section ([rowItemPresenterProvider]); the rows'
 * navigation links go to [clickHandler].
 */
class RowListAdapter(
    private val rowItemPresenterProvider: RowItemPresenterProvider,
    val clickHandler: NavigationHandler,
) : PresenterSelector() {

    override fun getPresenter(item: Any?): Presenter = rowItemPresenterProvider.presenterFor(item as? Row)

    override fun getPresenters(): Array<Presenter> = rowItemPresenterProvider.presenters
}
