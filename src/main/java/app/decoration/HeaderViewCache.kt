/*
 * Builds, measures and lays out header views on demand and keeps one per non-negative header id.
 * Every position that shares an id reuses the same view, bound to whichever position first created
 * it. Headers are laid out at 0,0, so their right and bottom equal their measured size, and the
 * drawing and collision code rely on that.
 */
package app.decoration

import android.util.LongSparseArray
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.episodes.block.AdapterContract

open class HeaderViewCache(private val mAdapter: AdapterContract,
                      orientation: StickyOrientation
                      ) : HeaderViewProvider {

    private val viewCache = LongSparseArray<View>()

    override fun getHeaderView(recyclerView: RecyclerView, adapterPosition: Int): View? {

        val adapter = mAdapter
        val headerId = adapter.getHeaderId(adapterPosition)

        var headerView: View? = null
        // A negative id skips the lookup, so such a position gets a newly created, bound and
        // measured view on each call.
        if (headerId >= 0) headerView = viewCache.get(headerId)

        if (headerView == null) {
            val headerHolder = adapter.createHeaderViewHolder(recyclerView)
            adapter.bindHeaderViewHolder(headerHolder, adapterPosition)
            headerView = headerHolder.itemView

            val layoutParams = headerView.layoutParams
            if (layoutParams == null) {
                headerView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            }

            val widthSpec: Int
            val heightSpec: Int
            // Across the scroll axis the header fills the list exactly, while along it the header
            // picks its own size.
            if (StickyOrientation.getOrientation(recyclerView) == RecyclerView.VERTICAL) {
                widthSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.width, View.MeasureSpec.EXACTLY)
                heightSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.height, View.MeasureSpec.UNSPECIFIED)
            } else {
                widthSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.width, View.MeasureSpec.UNSPECIFIED)
                heightSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.height, View.MeasureSpec.EXACTLY)
            }

            // getChildMeasureSpec subtracts the padding and applies the layout params; e.g. width
            // 1080, padding 16+16 and WRAP_CONTENT give AT_MOST 1048.
            val childWidthSpec = ViewGroup.getChildMeasureSpec(
                widthSpec,
                recyclerView.paddingLeft + recyclerView.paddingRight,
                headerView.layoutParams.width)
            val childHeightSpec = ViewGroup.getChildMeasureSpec(
                heightSpec,
                recyclerView.paddingTop + recyclerView.paddingBottom,
                headerView.layoutParams.height)

            headerView.measure(childWidthSpec, childHeightSpec)

            headerView.layout(0, 0, headerView.measuredWidth, headerView.measuredHeight)

            viewCache.put(headerId, headerView)
        }
        return headerView
    }
}
