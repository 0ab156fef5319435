/*
 * One Runnable serving two jobs, chosen by mode at construction. Mode 0 reports which items of a
 * block are visible in a RecyclerView, and mode 1 scrolls a live sports list to a starting
 * position. The data and callback fields hold different types per mode, so the casts in run depend
 * on the constructor that set mode.
 */
package app.tracking2;


import com.bratebex.android.vc2.model.block.VPBlock;

import java.util.ArrayList;

import app.logging2.AppLog;
import app.productpage.ScrollStrategies;
import app.blocks.SportLiveAdapter;

public final class ImpressionRunnable implements Runnable {
    public final int mode;
    public final Object data;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final Object callback;

    public ImpressionRunnable(final androidx.recyclerview.widget.RecyclerView recyclerView, final VPBlock data, final kotlin.jvm.functions.Function1 callback) {
        super();
        // Mode 0: data is the block and callback is the visibility function.
        this.mode = 0;
        this.recyclerView = recyclerView;
        this.data = data;
        this.callback = callback;
    }

    public ImpressionRunnable(final SportLiveAdapter adapter, final ArrayList positions, final androidx.recyclerview.widget.RecyclerView recyclerView) {
        super();
        // Mode 1: data is the adapter and callback is the position list; run treats every non-zero
        // mode this way.
        this.mode = 1;
        this.data = adapter;
        this.callback = positions;
        this.recyclerView = recyclerView;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0: {
                VPBlock block = ((VPBlock) this.data);
                kotlin.jvm.functions.Function1 callback = ((kotlin.jvm.functions.Function1) this.callback);
                try {
                    // Any exception from reporting is logged rather than thrown, so it does not
                    // leave run.
                    BlockVisibilityHelper.INSTANCE.reportVisibleItems(this.recyclerView.getLayoutManager(), block, callback);
                } catch (final Exception e) {
                    AppLog.error("Error on tracking impression: " + e.getStackTrace(), e);
                }
                return;
            }
            default: {
                SportLiveAdapter adapter = (SportLiveAdapter) this.data;
                AppLog.debugTagged("VPSportLiveBlockAdapter", "Setting initial scrollState " + adapter.filteredProducts.size());
                // Picks the scroll strategy for the adapter block's style, then asks it for the
                // target among the stored positions.
                int targetPos = ScrollStrategies.INSTANCE.findScrollPosition(ScrollStrategies.INSTANCE.strategyForStyle(adapter.block.getStyle()), (ArrayList) this.callback);
                this.recyclerView.scrollToPosition(targetPos);
                return;
            }
        }
    }
}
