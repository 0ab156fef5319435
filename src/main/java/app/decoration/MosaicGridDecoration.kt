/*
 * Splits a fixed padding between the columns of a mosaic grid and adds top padding below the first
 * row, but only for a VPMosaicGridLiteAdapter. Row starts come from summing the adapter's span
 * layouts until they reach the full span. The item's position and that row map then give its
 * column index and the column count. Each decorated view also has its margins cleared.
 */
package app.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import app.blocks.GridSpan
import app.checkbox.VPMosaicGridLiteAdapter
import app.resources.ResourceIds
import kotlin.math.ceil
import kotlin.math.roundToInt

@StabilityInferred(parameters = 1)
class MosaicGridDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val itemPadding = context.resources.getDimensionPixelSize(ResourceIds.block_item_padding)

    companion object {
        private val TOTAL_SPAN = GridSpan.FullSpan.spanCount
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only VPMosaicGridLiteAdapter gets offsets; any other adapter leaves outRect untouched.
        if (parent.adapter is VPMosaicGridLiteAdapter) {
            val mosaicGridAdapter = parent.adapter as VPMosaicGridLiteAdapter
            val position = parent.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION) return
            val layoutList = mosaicGridAdapter.getSpanLayouts()
            // Indices at which each row of the layout starts
            val heightItemIndexMap = ArrayList<Int>(listOf(0))
            var currPos = 0
            var addedColumnSpanNum = 0
            for (span in mosaicGridAdapter.getSpanLayouts()) {
                currPos++
                addedColumnSpanNum += span.getSpanCount()
                // Example: if the full span were 6, spans 3, 3, 2, 2, 2 build the map [0, 2, 5].
                if (addedColumnSpanNum >= TOTAL_SPAN) {
                    heightItemIndexMap += currPos
                    addedColumnSpanNum = 0
                }
            }

            val columnSpanCount = mosaicGridAdapter.getSpanType(position)
            // The integer division runs before ceil, so a full span of 6 with span 4 gives 1
            // column.
            val numColumn = ceil(1f * (TOTAL_SPAN / columnSpanCount)).toFloat().roundToInt()

            var columnIndex = if (layoutList.size == 1) {
                position % numColumn
            } else {
                // The position is wrapped by the layout size and then made relative to the row
                // start at or below it. For example, map [0, 2, 5] and index 3 give column 3 - 2 =
                // 1.
                val index = position % layoutList.size
                val headIndex = ArrayList<Int>()
                val tailIndex = ArrayList<Int>()
                for(item in heightItemIndexMap) {
                    if (item <= index) {
                        headIndex += item
                    } else {
                        tailIndex += item
                    }
                }
                val indexOffset = if (headIndex.isNotEmpty())
                    headIndex.last()
                else if (tailIndex.isNotEmpty())
                    tailIndex.first()
                else 0
                index - indexOffset
            }

            val isTopPosition = if (layoutList.size == 1) {
                position < numColumn
            } else {
                heightItemIndexMap.size == 1 || position < heightItemIndexMap[1]
            }

            // With padding 12 and 3 columns, columns 0, 1 and 2 get left/right offsets of 0/8, 4/4
            // and 8/0. Every gap between neighbours then totals 12.
            outRect.left = columnIndex * itemPadding / numColumn
            outRect.right = itemPadding - (columnIndex + 1) * itemPadding / numColumn
            if (!isTopPosition) {
                outRect.top = itemPadding
            }
            // Zeroing the margins leaves these offsets as the only spacing around the item.
            val p: ViewGroup.MarginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
            p.setMargins(0, 0, 0, 0)
            view.layoutParams = p
        } else {
            return
        }
    }
}
