package grid

import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.VerticalGridPresenter

/**
 * The grid of a TV content screen with [numberOfColumns] columns; items zoom by [zoomFactor] when
 * focused (medium by default) and the others dim when [useFocusDimmer].
 */
open class GridConfig(
    numberOfColumns: Int,
    zoomFactor: Int?,
    useFocusDimmer: Boolean?,
) : VerticalGridPresenter(zoomFactor ?: FocusHighlight.ZOOM_FACTOR_MEDIUM, useFocusDimmer ?: false) {
    init {
        this.numberOfColumns = numberOfColumns
    }
}
