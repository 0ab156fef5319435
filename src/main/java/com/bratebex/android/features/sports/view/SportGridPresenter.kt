package com.bratebex.android.features.sports.view

import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.VerticalGridPresenter

/**
 * The sports schedule as one column of rows, without zooming or dimming the focused row; the
 * focused row is kept one row height ([rowHeightDp]) below the top of the grid.
 */
class SportGridPresenter(private val rowHeightDp: Int) : VerticalGridPresenter(FocusHighlight.ZOOM_FACTOR_NONE, false) {

    init {
        numberOfColumns = 1
        shadowEnabled = false
    }

    override fun initializeGridViewHolder(vh: ViewHolder) {
        super.initializeGridViewHolder(vh)
        val density = vh.gridView.resources.displayMetrics.density
        vh.gridView.windowAlignment = BaseGridView.WINDOW_ALIGN_NO_EDGE
        vh.gridView.windowAlignmentOffsetPercent = BaseGridView.WINDOW_ALIGN_OFFSET_PERCENT_DISABLED
        vh.gridView.windowAlignmentOffset = (rowHeightDp * density).toInt()
    }
}
