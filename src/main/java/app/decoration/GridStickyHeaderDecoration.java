/*
 * Draws sticky section headers for a grid of sport events and places each header in a strip at the
 * left of its row. getItemOffsets reserves that strip on first-column items, using the header's
 * measured width. onDrawOver walks the visible children, picks those that start a group or sit at
 * the leading edge, and draws their header at bounds from getHeaderBounds. The helpers share one
 * StickyOrientation and one StickyHeaderFinder. The finder's scratch rectangles decorRect and
 * neighborRect are overwritten by each margin read, so a value read into them must be used before
 * the next call that fills them.
 */
package app.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.episodes.block.AdapterContract;
import app.resources.IntegerRes;

public final class GridStickyHeaderDecoration extends RecyclerView.ItemDecoration {

    public final AdapterContract adapter;
    public final StickyOrientation orientationHelper;
    public final HeaderViewFactory headerViewProvider;
    public final HeaderDrawer headerDrawer;
    public final StickyHeaderFinder headerFinder;
    /**
     * Bounds reused across draw passes and keyed by adapter position; entries are only added here,
     * never removed.
     */
    public final SparseArray<Rect> headerRects = new SparseArray<>();

    public GridStickyHeaderDecoration(AdapterContract adapter) {
        this.adapter = adapter;
        this.orientationHelper = StickyOrientation.INSTANCE;
        this.headerViewProvider = new HeaderViewFactory(adapter, this.orientationHelper);
        this.headerDrawer = new HeaderDrawer(this.orientationHelper);
        this.headerFinder = new StickyHeaderFinder(adapter, this.headerViewProvider, this.orientationHelper);
    }


    /**
     * Reserves room for the header to the left of the first item in a row.
     */
    @Override
    public void getItemOffsets(@NonNull final Rect outRect, @NonNull final View view, @NonNull final RecyclerView parent, @NonNull final RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // The span count is read from resources on each call; the first-column test below assumes
        // it equals the grid's real span count.
        int spanCount = view.getContext().getResources().getInteger(IntegerRes.sport_event_grid_span_count);
        int childPosition = parent.getChildAdapterPosition(view);
        View header = this.headerViewProvider.getHeaderView(parent, childPosition);

        if (header != null && childPosition % spanCount == 0) {
            // A header that has not been measured yet reports width 0. It is measured here,
            // bounded by the parent's size, so the reserved strip is not empty on the first
            // layout.
            if (header.getMeasuredWidth() <= 0) {
                int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getMeasuredWidth(), View.MeasureSpec.AT_MOST);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getMeasuredHeight(), View.MeasureSpec.AT_MOST);
                header.measure(widthSpec, heightSpec);
            }

            // Only the left edge is inset: a 120px wide header pushes the first cell of its row
            // 120px to the right.
            outRect.set(header.getMeasuredWidth(), 0, 0, 0);
            return;
        }

        // Items in other columns, and items with no header view, get no offset; setEmpty also
        // clears anything the superclass wrote.
        outRect.setEmpty();
    }

    /**
     * Draws the headers over the list items.
     */
    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        final int childCount = parent.getChildCount();

        // The pass is skipped when nothing is laid out or the adapter is empty, since
        // isGroupBoundary and getHeaderId need real positions.
        if (childCount > 0 && this.adapter.getItemCount() > 0) {
            int spanCount = parent.getContext().getResources().getInteger(IntegerRes.sport_event_grid_span_count);

            for (int layoutPos = 0; layoutPos < childCount; layoutPos++) {
                final View child = parent.getChildAt(layoutPos);
                int adapterPos = parent.getChildAdapterPosition(child);

                // Children that are being removed or are not yet bound have no adapter position
                // and are skipped.
                if (adapterPos != RecyclerView.NO_POSITION) {
                    Rect headerMargins;
                    int layoutOrientation = this.orientationHelper.getOrientation(parent);
                    Rect decorRect = this.headerFinder.decorRect;
                    this.headerFinder.decorInsets.readMargins(decorRect, child);
                    // decorRect now holds this child's insets; only the leading edge is used (top
                    // when vertical, left when horizontal).
                    int decorationSizeWithMargins = layoutOrientation == RecyclerView.VERTICAL ? decorRect.top : decorRect.left;
                    // True when the child has reached the leading edge, meaning its top or left is
                    // no more than that inset, so it is the child under the pinned header.
                    boolean notItemIds = layoutOrientation == RecyclerView.VERTICAL ? child.getTop() <= decorationSizeWithMargins : child.getLeft() <= decorationSizeWithMargins;
                    // A negative header id marks an item that has no header.
                    boolean displayHeader = notItemIds && this.headerFinder.adapter.getHeaderId(adapterPos) >= 0;

                    // A header is drawn either for the child pinned at the edge or for a child
                    // that starts a new group, such as the first item of the list or an item whose
                    // header id differs from the one before it.
                    if (displayHeader || this.headerFinder.isGroupBoundary(adapterPos, this.orientationHelper.isReverseLayout(parent))) {
                        View header = this.headerViewProvider.getHeaderView(parent, adapterPos);

                        // Only first-column children draw, so a row of three cells draws its
                        // header once.
                        if (adapterPos % spanCount == 0) {
                            // caches the header drawing information for the next draw pass
                            headerMargins = headerRects.get(adapterPos);

                            if (headerMargins == null) {
                                headerMargins = new Rect();
                                headerRects.put(adapterPos, headerMargins);
                            }

                            // compute the header bounds, pushed back by the next header if they meet
                            getHeaderBounds(parent, child, header, headerMargins, displayHeader);
                            // Drawing uses the bounds just written into the cached rect, and these
                            // are recomputed on every pass.
                            this.headerDrawer.drawHeader(parent, canvas, header, headerMargins);
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills outRect with where the header for firstView is drawn. In a vertical list the header
     * sits at x 0, and its top is held at the padding plus its top inset until firstView scrolls
     * below that point. In a horizontal list it sits left of firstView but never left of the
     * padding. When offset is true and the next group's header is close, the rect is shifted so
     * that the new header pushes the old one out.
     */
    private void getHeaderBounds(RecyclerView recyclerView, View firstView, View header, Rect outRect, boolean offset) {
        int leftMargin = 0;
        int topMargin = 0;
        StickyHeaderFinder finder = this.headerFinder;
        int orientation = finder.headerAdapter.getOrientation(recyclerView);
        Rect decorRect = finder.decorRect;

        // The header's insets are read before findNextHeader runs, because that call refills
        // decorRect.
        finder.decorInsets.readMargins(decorRect, header);

        // Only MarginLayoutParams carry margins; with other params both margins stay 0.
        ViewGroup.LayoutParams lp = firstView.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) lp;
            leftMargin = marginLayoutParams.leftMargin;
            topMargin = marginLayoutParams.topMargin;
        }

        int top;
        int left;

        if (orientation == RecyclerView.VERTICAL)
        {
            // Pinning example: with top padding 16, clip-to-padding on and a top inset of 0, a
            // child at top -50 gives max(-50, 16) = 16, so the header stays at 16 while the child
            // scrolls away.
            top = finder.sticky ? Math.max(firstView.getTop(), (recyclerView.getLayoutManager().getClipToPadding() ? recyclerView.getPaddingTop() : 0) + decorRect.top)
                    : firstView.getTop();
            left = 0;
        } else {
            top = firstView.getTop() - topMargin + decorRect.top;
            final int paddingLeft = recyclerView.getLayoutManager().getClipToPadding()
                    ? recyclerView.getPaddingLeft()
                    : 0;
            // The header ends just left of firstView's margin and inset, and is clamped so it
            // never starts before the left padding plus its own left inset.
            left = Math.max(firstView.getLeft() - leftMargin - header.getWidth() - decorRect.right, paddingLeft + decorRect.left);
        }

        outRect.set(left, top, header.getWidth() + left, header.getHeight() + top);

        // Headers drawn only because a group starts, and not for the pinned child, keep their
        // plain position.
        if (!offset)
            return;

        View nextView = finder.findNextHeader(recyclerView, header);
        int nextPosition = recyclerView.getChildAdapterPosition(nextView);

        if (nextPosition == RecyclerView.NO_POSITION)
            return;

        boolean isReverseLayout = finder.headerAdapter.isReverseLayout(recyclerView);

        // Pushing happens only when the next child starts a different group; position 0 is
        // excluded.
        if (nextPosition > 0 && finder.isGroupBoundary(nextPosition, isReverseLayout)) {
            HeaderViewFactory viewProvider = finder.headerViewProvider;
            View nextHeader = viewProvider.getHeaderView(recyclerView, nextPosition);
            // decorRect switches to the next header's insets and neighborRect to the current
            // header's, so the two can be compared.
            finder.decorInsets.readMargins(decorRect, nextHeader);
            Rect neighborRect = finder.neighborRect;
            finder.decorInsets.readMargins(neighborRect, header);

            // nothing to do while the next header is still far enough away
            if (finder.headerAdapter.getOrientation(recyclerView) == RecyclerView.VERTICAL) {
                // This is the room left above the next header once it is drawn above nextView. If
                // it covers the current header's bottom plus padding and insets, the two headers
                // do not meet and nothing moves.
                int space = nextView.getTop() - decorRect.bottom - nextHeader.getHeight() - decorRect.top;
                int paddingTop = recyclerView.getPaddingTop();
                if (space >= header.getBottom() + paddingTop + neighborRect.top + neighborRect.bottom)
                    return;
            } else {
                int space = nextView.getLeft() - decorRect.right - nextHeader.getWidth() - decorRect.left;
                int paddingLeft = recyclerView.getPaddingLeft();
                if (space >= header.getRight() + paddingLeft + neighborRect.left + neighborRect.right)
                    return;
            }

            // findNextHeader refills decorRect, so the insets of both headers are read again after
            // it.
            View firstViewUnderHeader = finder.findNextHeader(recyclerView, header);
            View secondHeader = viewProvider.getHeaderView(recyclerView, recyclerView.getChildAdapterPosition(firstViewUnderHeader));
            int nextOrientation = finder.headerAdapter.getOrientation(recyclerView);
            finder.decorInsets.readMargins(decorRect, secondHeader);
            finder.decorInsets.readMargins(neighborRect, header);

            if (nextOrientation == RecyclerView.VERTICAL) {
                int topOfStickyHeader = (recyclerView.getLayoutManager().getClipToPadding()
                        ? recyclerView.getPaddingTop() : 0) + neighborRect.top + neighborRect.bottom;
                // Example with no padding or insets: both headers are 40px tall and the next
                // child's top is at 60. Then 60 - 40 - 40 - 0 = -20, which is below 0, so the top
                // moves up 20px and the old header slides out as the new one arrives.
                int shiftFromNextHeader = firstViewUnderHeader.getTop() - secondHeader.getHeight() - decorRect.bottom - decorRect.top
                        - header.getHeight() - topOfStickyHeader;
                if (shiftFromNextHeader < topOfStickyHeader)
                    outRect.top += shiftFromNextHeader;
            } else {
                // The same push is applied along x for horizontal lists, using the left edge.
                int leftOfStickyHeader = (recyclerView.getLayoutManager().getClipToPadding()
                        ? recyclerView.getPaddingLeft() : 0) + neighborRect.left + neighborRect.right;
                int shiftFromNextHeader = firstViewUnderHeader.getLeft() - secondHeader.getWidth() - decorRect.right - decorRect.left
                        - header.getWidth() - leftOfStickyHeader;
                if (shiftFromNextHeader < leftOfStickyHeader)
                    outRect.left += shiftFromNextHeader;
            }
        }
    }
}
