/*
 * Brings a section block's carousel back to its first item. It acts only when the layout manager
 * is a LinearLayoutManager, which GridLayoutManager extends; other managers are left alone.
 */
package app.blocks;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ScrollToStartRunnable implements Runnable {
    public final RecyclerView.LayoutManager layoutManager;
    public final SectionBlockAdapter.SectionBlockViewHolder owner;

    public ScrollToStartRunnable(RecyclerView.LayoutManager layoutManager,
                                 SectionBlockAdapter.SectionBlockViewHolder sectionBlockViewHolder) {
        this.layoutManager = layoutManager;
        this.owner = sectionBlockViewHolder;
    }

    @Override
    public void run() {
        RecyclerView.LayoutManager blockWithCarouselLayoutManager = this.layoutManager;
        if (blockWithCarouselLayoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager gridLayoutManager =
                    (LinearLayoutManager) blockWithCarouselLayoutManager;
            // For example, at item 30 the list first jumps to item 4, then animates only four
            // items back to 0. At item 2 it jumps to 2 and animates from there.
            int scrollStart = gridLayoutManager.findFirstVisibleItemPosition();
            // Jump close to the start first so the smooth scroll stays short
            this.owner.getBinding().sectionBlockRecycler.scrollToPosition(Math.min(scrollStart, 4));
            this.owner.getBinding().sectionBlockRecycler.smoothScrollToPosition(0);
        }
    }
}
