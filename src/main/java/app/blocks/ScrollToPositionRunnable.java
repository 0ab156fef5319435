/*
 * Scrolls a linear list so the given position sits at its start edge, packaged as a Runnable that
 * can be posted to run later.
 */
package app.blocks;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class ScrollToPositionRunnable implements Runnable {
    public final LinearLayoutManager layoutManager;

    public final int position;

    public ScrollToPositionRunnable(LinearLayoutManager linearLayoutManager, int position) {
        this.layoutManager = linearLayoutManager;
        this.position = position;
    }

    @Override
    public void run() {
        // Offset 0 aligns the item's start with the list's start padding.
        this.layoutManager.scrollToPositionWithOffset(this.position, 0);
    }
}
