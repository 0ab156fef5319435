/*
 * Reserves room for and draws group headers in a LinearLayoutManager list, keeping the current
 * group's header pinned at the leading edge until the next group's header pushes it out.
 * getItemOffsets opens a gap before each position that starts a group, sized from the cached
 * header view. onDrawOver then walks the laid-out children, computes an offset for each header
 * that qualifies, and hands the view to HeaderDrawer. Header views come from one HeaderViewCache
 * shared with StickyHeaderHelper. tempRect and the helper's headerBounds and tempBounds are
 * scratch Rects that get overwritten, so their values are valid only right after they are filled.
 */
package app.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.episodes.block.AdapterContract

class StickyHeaderDecoration(private val adapter: AdapterContract) : RecyclerView.ItemDecoration() {
    private val orientation = StickyOrientation
    private val drawer = HeaderDrawer(orientation)
    private val marginHelper = MarginUtils
    private val headerProvider = HeaderViewCache(adapter, orientation)
    private val helper = StickyHeaderHelper(adapter, headerProvider, orientation, marginHelper)
    /**
     * Holds one reusable offset per adapter position, so drawing each frame allocates no new Rect;
     * entries are only ever added here.
     */
    private val headerRects = SparseArray<Rect>()
    private val tempRect = Rect()

    override fun getItemOffsets(out: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(out, view, parent, state)
        val adapterPosition = parent.getChildAdapterPosition(view)
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return
        }
        // Only the first position of each group gets space, and that gap is where its header is
        // drawn when it is not pinned.
        if (helper.isStickyPosition(adapterPosition, orientation.isReverseLayout(parent))) {
            val headerView = headerProvider.getHeaderView(parent, adapterPosition)
            if (headerView == null) {
                return
            }
            val orientationLayout = orientation.getOrientation(parent)
            marginHelper.readMargins(tempRect, headerView)

            when (orientationLayout) {
                RecyclerView.VERTICAL -> {
                    // E.g. a header 48 tall with a top margin of 4 and a bottom margin of 4 opens
                    // a 56 pixel gap above the item.
                    out.top = headerView.height + tempRect.top + tempRect.bottom
                }
                RecyclerView.HORIZONTAL -> {
                    out.left = headerView.width + tempRect.left + tempRect.right
                }
            }
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val childCount = parent.childCount
        val itemCount = adapter.getItemCount()

        if (childCount <= 0 || itemCount <= 0) {
            return
        }

        for (layoutPos in 0..childCount - 1) {
            val child = parent.getChildAt(layoutPos)
            val adapterPosition = parent.getChildAdapterPosition(child)

            if (adapterPosition == RecyclerView.NO_POSITION) {
                continue
            }

            // Only a child with a valid header id counts as touching the top edge
            val initialTopStuck = isChildTopStuck(child, parent, helper.headerBounds) &&
                helper.adapter.getHeaderId(adapterPosition) >= 0

            // A child qualifies if it sits at the leading edge with a header id, or if it starts a
            // new group; any other child draws no header.
            if (!initialTopStuck && !helper.isStickyPosition(adapterPosition, orientation.isReverseLayout(parent))) {
                continue
            }

            val header = headerProvider.getHeaderView(parent, adapterPosition)
            if (header == null) {
                // This returns instead of continuing, which ends the pass, so no later child draws
                // a header in this frame.
                return
            }

            var offset = headerRects.get(adapterPosition)
            if (offset == null) {
                offset = Rect()
                headerRects.put(adapterPosition, offset)
            }

            val orientationLayout = orientation.getOrientation(parent)
            marginHelper.readMargins(tempRect, header)

            var leftMargin = 0
            var topMargin = 0

            // Subtracting the child's own margins places the header against the child's outer edge
            // instead of its content.
            val childLp = child.layoutParams
            if (childLp is ViewGroup.MarginLayoutParams) {
                val marginsLayoutParams = childLp
                leftMargin = marginsLayoutParams.leftMargin
                topMargin = marginsLayoutParams.topMargin
            }

            if (orientationLayout == RecyclerView.VERTICAL) {
                offset.left = child.left - leftMargin + tempRect.left
                // The header sits just above the child but never above the clip padding, and that
                // limit is what pins it; e.g. child top 100, header 48, no margins or padding
                // gives max(52, 0) = 52, while child top -30 gives max(-78, 0) = 0.
                offset.top = Math
                    .max(
                        child.top - topMargin - header.height - tempRect.bottom,
                        StickyHeaderHelper.getClipTopPadding(parent) + tempRect.top
                    )

            } else {
                offset.top = child.top - topMargin + tempRect.top
                offset.left = Math
                    .max(
                        child.left - leftMargin - header.width - tempRect.right,
                        StickyHeaderHelper.getClipLeftPadding(parent) + tempRect.left
                    )

            }

            // HeaderDrawer reads only left and top, and right and bottom keep the Rect the same
            // size as the header.
            offset.right = offset.left + header.width
            offset.bottom = offset.top + header.height

            // For a pinned header, this finds the child it must give way to and pushes the header
            // back if the next group's header would overlap it.
            if (initialTopStuck) {
                var stickyHeader = helper.findStickyHeader(parent, header)
                if (stickyHeader != null) {
                    val adapterPosHere = parent.getChildAdapterPosition(stickyHeader)
                    if (adapterPosHere != RecyclerView.NO_POSITION) {
                        val isReverseLayout = orientation.isReverseLayout(parent)
                        // Position 0 has no earlier group for its header to push against.
                        val nextChildPresent = adapterPosHere > 0
                        val nextChildStuck = helper.isStickyPosition(adapterPosHere, isReverseLayout)
                        if (nextChildPresent && nextChildStuck) {
                            var nextHeader = helper.headerProvider.getHeaderView(parent, adapterPosHere)
                            if (nextHeader != null) {

                                marginHelper.readMargins(tempRect, nextHeader)
                                val headerMarginBounds = helper.tempBounds
                                marginHelper.readMargins(headerMarginBounds, header)

                                var collision = false
                                if (orientation.getOrientation(parent) == RecyclerView.VERTICAL) {
                                    // This is where the incoming header would start: the child's
                                    // top minus that header's size and margins. It is compared
                                    // with the pinned header's trailing edge, where bottom equals
                                    // height because headers are laid out at 0,0.
                                    val prevHeaderStuckY = stickyHeader.top - tempRect.bottom - nextHeader.height - tempRect.top
                                    val clipPadding = parent.paddingTop + header.bottom + headerMarginBounds.top + headerMarginBounds.bottom
                                    if (prevHeaderStuckY < clipPadding) {
                                        collision = true
                                    }
                                } else {
                                    val prevHeaderStuckX = stickyHeader.left - tempRect.right - nextHeader.width - tempRect.left
                                    val clipPadding = parent.paddingLeft + header.right + headerMarginBounds.right + headerMarginBounds.left
                                    if (prevHeaderStuckX < clipPadding) {
                                        collision = true
                                    }
                                }

                                if (collision) {
                                    // findStickyHeader runs again with the same inputs, so it
                                    // returns the same child as above.
                                    stickyHeader = helper.findStickyHeader(parent, header)!!
                                    val previousPosition = parent.getChildAdapterPosition(stickyHeader)
                                    nextHeader = helper.headerProvider.getHeaderView(parent, previousPosition)
                                    if (nextHeader != null) {
                                        val headerMarginOrientation = orientation.getOrientation(parent)
                                        marginHelper.readMargins(tempRect, nextHeader)
                                        val neighborMargins: Rect =
                                            helper.tempBounds
                                        marginHelper.readMargins(neighborMargins, header)

                                        if (headerMarginOrientation == RecyclerView.VERTICAL) {
                                            val clipPadding = StickyHeaderHelper.getClipTopPadding(parent) + neighborMargins.top + neighborMargins.bottom
                                            // E.g. with no padding or margins, child top 80 and
                                            // both headers 48: the earlier check gave 32 < 48,
                                            // which set collision, and here 80 - 48 - 48 - 0 =
                                            // -16, so the pinned header moves up 16 pixels.
                                            val prevHeaderCollidingY = stickyHeader.top - nextHeader.height - tempRect.bottom - tempRect.top - header.height - clipPadding

                                            if (prevHeaderCollidingY < clipPadding) {
                                                offset.top += prevHeaderCollidingY
                                            }
                                        } else {
                                            val clipPadding = StickyHeaderHelper.getClipLeftPadding(parent) + neighborMargins.left + neighborMargins.right
                                            val prevHeaderCollidingX = stickyHeader.left - nextHeader.width - tempRect.right - tempRect.left - header.width - clipPadding

                                            if (prevHeaderCollidingX < clipPadding) {
                                                offset.left += prevHeaderCollidingX
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Each qualifying child draws its header at the computed offset, and later children
            // draw over earlier ones.
            drawer.drawHeader(parent, c, header, offset)

        }
    }

    companion object {

        /**
         * Writes the child's margins into the passed Rect, which is the helper's shared
         * headerBounds. It then reports whether the child's leading edge is at or before its own
         * leading margin, e.g. top 0 with a top margin of 0.
         */
        private fun isChildTopStuck(
            childView: View,
            parent: RecyclerView,
            margins: Rect
        ): Boolean {
            val orientation = StickyOrientation.getOrientation(parent)
            MarginUtils.readMargins(margins, childView)

            return if (orientation == RecyclerView.VERTICAL) {
                childView.top <= margins.top
            } else {
                childView.left <= margins.left
            }
        }

    }
}
