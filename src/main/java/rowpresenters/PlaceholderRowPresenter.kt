package rowpresenters

import androidx.leanback.widget.ListRowPresenter

/** The rows shown while a TV section loads: rows of empty cards, without headers. */
class PlaceholderRowPresenter : ListRowPresenter() {
    init {
        headerPresenter = null
    }
}
