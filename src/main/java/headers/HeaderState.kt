package headers

import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import androidx.leanback.widget.RowHeaderPresenter

/** How the TV home menu shows its entries: each as a row header with its title. */
class HeaderState : PresenterSelector() {
    private val headerPresenter = RowHeaderPresenter()

    override fun getPresenter(item: Any?): Presenter = headerPresenter

    override fun getPresenters(): Array<Presenter> = arrayOf(headerPresenter)
}
