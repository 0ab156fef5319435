package presenters

import android.content.Context
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.ListRowPresenter

/**
 * Draws a channel row of the TV guide: its program cards side by side, without a row header and
 * without zooming the focused card.
 */
class EpgRowPresenter(context: Context) : ListRowPresenter(FocusHighlight.ZOOM_FACTOR_NONE, false) {

    init {
        headerPresenter = null
        shadowEnabled = false
        selectEffectEnabled = false
    }
}
