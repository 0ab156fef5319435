package com.bratebex.android.vc2.view;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;

import com.bratebex.android.vc2.view.layoutmanager.VPSmoothScrollLayoutManager;

/**
 * A class that takes the available screen real estate into consideration when defining the
 * span size of a grid. The algorithm for sizing is:
 * 1) Treat requestedColumnWidth as a minimum width for the column
 * 2) Pick the most columns that can accommodate this width without exceeding the total screen width
 * 3) Find the width of each column as:
 * (availableWidth - accumulatedGutters - startPadding - endPadding) / columns
 */
public class VPGridAutofitLayoutManager extends VPSmoothScrollLayoutManager {
    private int requestedColumnWidth;
    private boolean needsLayout = true;
    private float aspectRatio;
    public int columnWidth;
    public int columnHeight;
    private int gutter;

    /**
     * Constructor for GridLayout.
     *
     * @param context the current context
     * @param requestedColumnWidth the desired column width
     * @param aspectRatio the aspectRatio of the items
     * @param gutter the space on each side of an item
     */
    public VPGridAutofitLayoutManager(Context context, int requestedColumnWidth, float aspectRatio, int gutter) {
        super(context, 0, 1);
        this.aspectRatio = aspectRatio;
        this.gutter = gutter;
        // A non-positive width leaves requestedColumnWidth at 0, so onLayoutChildren never sizes
        // columns or changes the span count.
        if (requestedColumnWidth > 0 && requestedColumnWidth != this.requestedColumnWidth) {
            this.requestedColumnWidth = requestedColumnWidth;
            needsLayout = true;
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (needsLayout) {
            if (requestedColumnWidth > 0) {
                // In a vertical grid the columns split the width. In a horizontal grid they split
                // the height, excluding padding either way.
                int availableSpace = getOrientation() == VERTICAL
                                             ? getWidth() - getPaddingRight() - getPaddingLeft()
                                             : getHeight() - getPaddingTop() - getPaddingBottom();
                // At least one column even when the space is narrower than requested. Example:
                // 1000 px available and 300 requested gives 3 columns.
                int numColumns = Math.max(1, availableSpace / requestedColumnWidth);
                setSpanCount(numColumns);

                // Example continued with a gutter of 10: 1000 - 10*3*2 = 940, so each column is
                // 940 / 3 = 313 px.
                availableSpace -= gutter * numColumns * 2; // Count both on left and right
                columnHeight = columnWidth = availableSpace / numColumns;
                // Compound assignment truncates back to int: 313 * 1.5 = 469.5 becomes 469.
                columnHeight *= aspectRatio;

                // Sizing runs only on the first layout. Later size changes keep the same span
                // count and column size.
                needsLayout = false;
            }
        }
        super.onLayoutChildren(recycler, state);
    }

    public final int getColumnWidth() {
        return columnWidth;
    }

    public final int getColumnHeight() {
        return columnHeight;
    }
}
