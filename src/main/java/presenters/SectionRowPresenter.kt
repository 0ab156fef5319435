package presenters

import androidx.leanback.widget.RowHeaderPresenter

/** How a row of the TV home menu is shown: its header. */
class SectionRowPresenter : RowHeaderPresenter()
