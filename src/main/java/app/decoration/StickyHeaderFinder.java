/*
 * Answers two questions for the sticky header decoration: which visible child follows the group of
 * a given header view, and whether an adapter position starts a header group. Both handle reverse
 * layout by walking or comparing in the opposite direction. decorRect and neighborRect are public
 * scratch rectangles shared with GridStickyHeaderDecoration, and the margin helpers here overwrite
 * decorRect, so callers must read it again after findNextHeader.
 */
package app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.episodes.block.AdapterContract;

public final class StickyHeaderFinder {

    public final Rect decorRect = new Rect();
    public final Rect neighborRect = new Rect();
    public final StickyOrientation headerAdapter;
    public final MarginUtils decorInsets;
    public final AdapterContract adapter;
    public final HeaderViewFactory headerViewProvider;
    /**
     * Set to true in the only constructor, so getHeaderBounds always pins vertical headers to the
     * top edge.
     */
    public final boolean sticky;

    public StickyHeaderFinder(AdapterContract adapter, HeaderViewFactory headerViewProvider, StickyOrientation headerAdapter) {
        this.adapter = adapter;
        this.headerViewProvider = headerViewProvider;
        this.headerAdapter = headerAdapter;
        this.sticky = true;
        decorInsets = MarginUtils.INSTANCE;
    }

    /**
     * Scans children from the first, or from the last when reversed. Returns the first child that
     * has no adapter position, maps to a different header view instance, or whose top (left when
     * horizontal), less its margin, is at or past the header's bottom (right) plus padding and
     * header insets. Returns null when every child belongs under the header.
     */
    public View findNextHeader(RecyclerView parent, View animateHeader) {
        boolean isReverseLayout = headerAdapter.isReverseLayout(parent);
        int step = isReverseLayout ? -1 : 1;
        int i = 0;
        if (isReverseLayout)
            i = parent.getChildCount() - 1;

        while (i >= 0 && i <= parent.getChildCount() - 1) {
            final View view = parent.getChildAt(i);
            int orientation = headerAdapter.getOrientation(parent);
            final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            final int headerPosition = parent.getChildAdapterPosition(view);

            // the first child that has no position, belongs to another header or lies past the given header
            if (headerPosition == RecyclerView.NO_POSITION
                    || headerViewProvider.getHeaderView(parent, headerPosition) != animateHeader
                    || (orientation == RecyclerView.VERTICAL ? view.getTop() - layoutParams.topMargin >= (parent.getLayoutManager().getClipToPadding() ? parent.getPaddingTop() : 0) + animateHeader.getBottom() + getListItemVerticalMargins(animateHeader) : view.getLeft() - layoutParams.leftMargin >= (parent.getLayoutManager().getClipToPadding() ? parent.getPaddingLeft() : 0) + animateHeader.getRight() + getListItemHorizontalMargins(
                    animateHeader))) {
                return view;
            }

            i += step;
        }

        return null;
    }

    /**
     * Overwrites decorRect with the header's insets and returns their vertical sum.
     */
    private int getListItemVerticalMargins(View header) {
        decorInsets.readMargins(decorRect, header);
        return decorRect.top + decorRect.bottom;
    }

    private int getListItemHorizontalMargins(View header) {
        decorInsets.readMargins(decorRect, header);
        return decorRect.left + decorRect.right;
    }

    /**
     * Example with header ids [5, 5, 7] in normal order: position 0 is true because it is the
     * first item, position 1 is false because its id matches position 0, and position 2 is true
     * because 7 differs from 5. Out-of-range positions and negative ids give false.
     */
    public boolean isGroupBoundary(final int position, final boolean isReverseLayout) {
        if (position < 0 || position >= this.adapter.getItemCount())
            return false;

        long currentId = this.adapter.getHeaderId(position);

        if (currentId < 0)
            return false;

        // The neighbour compared is the previous position, or the next one when the layout is
        // reversed; outside the list its id stays -1.
        int adjPosition = isReverseLayout ? 1 : -1;
        int newAdjPos = position + adjPosition;
        long nextId = -1;

        if (newAdjPos >= 0 && newAdjPos < this.adapter.getItemCount())
            nextId = this.adapter.getHeaderId(newAdjPos);

        return position == (isReverseLayout ? this.adapter.getItemCount() - 1 : 0) || currentId != nextId;
    }
}
