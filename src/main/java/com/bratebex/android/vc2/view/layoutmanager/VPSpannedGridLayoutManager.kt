package com.bratebex.android.vc2.view.layoutmanager

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Lays out a mosaic grid of [spanCount] equal columns with square cells, in which each item may
 * cover several columns and rows (given by [spanLookup]). Items are placed in adapter order into
 * the first free cell, row by row, so the whole mosaic is laid out at once without scrolling.
 * Child index i is adapter position i.
 */
class VPSpannedGridLayoutManager(
    private val spanLookup: SpanLookup,
    private val spanCount: Int,
) : RecyclerView.LayoutManager() {

    /** The columns and rows one item covers. */
    data class SpanSize(val columnSpan: Int, val rowSpan: Int)

    fun interface SpanLookup {
        fun getSpanSize(position: Int): SpanSize
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)

    override fun isAutoMeasureEnabled(): Boolean = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        if (state.itemCount == 0 || spanCount <= 0) return
        val cellSize = (width - paddingLeft - paddingRight) / spanCount
        // occupied[row][column] marks the cells already covered by an earlier item
        val occupied = ArrayList<BooleanArray>()
        for (position in 0 until state.itemCount) {
            val span = spanLookup.getSpanSize(position)
            val columns = span.columnSpan.coerceIn(1, spanCount)
            val rows = span.rowSpan.coerceAtLeast(1)
            val (row, column) = firstFreeCell(occupied, columns, rows)
            for (r in row until row + rows) {
                while (occupied.size <= r) occupied.add(BooleanArray(spanCount))
                for (c in column until column + columns) occupied[r][c] = true
            }
            val view = recycler.getViewForPosition(position)
            addView(view)
            val itemWidth = cellSize * columns
            val itemHeight = cellSize * rows
            view.measure(
                View.MeasureSpec.makeMeasureSpec(itemWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(itemHeight, View.MeasureSpec.EXACTLY)
            )
            val left = paddingLeft + column * cellSize
            val top = paddingTop + row * cellSize
            layoutDecorated(view, left, top, left + itemWidth, top + itemHeight)
        }
    }

    private fun firstFreeCell(occupied: List<BooleanArray>, columns: Int, rows: Int): Pair<Int, Int> {
        var row = 0
        while (true) {
            for (column in 0..spanCount - columns) {
                val fits = (row until row + rows).all { r ->
                    r >= occupied.size || (column until column + columns).none { occupied[r][it] }
                }
                if (fits) return row to column
            }
            row++
        }
    }
}
