/*
 * Runnable that tracks impressions for the block held by an ImpressionScrollListener, choosing the
 * tracking call by block type. List blocks are tracked together with the listener's tags, while
 * feature boxes are tracked without tags. Any other block type, or a null block, leads to no
 * tracking call.
 */
package app.tracking2;

import com.bratebex.android.vc2.model.block.VPBlock;
import com.bratebex.android.vc2.model.block.VPFeatureboxBlock;
import com.bratebex.android.vc2.model.block.VPListBlock;

import app.logging2.AppLog;

public final class ImpressionTrackingTask implements Runnable {
    public final ImpressionScrollListener trackingHolder;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public ImpressionTrackingTask(final ImpressionScrollListener trackingHolder, final androidx.recyclerview.widget.RecyclerView recyclerView) {
        this.trackingHolder = trackingHolder;
        this.recyclerView = recyclerView;
    }

    @Override
    public void run() {
        ImpressionScrollListener holder = this.trackingHolder;
        // Exceptions from reading the block or from either tracking call are caught and logged, so
        // they do not leave run.
        try {
            VPBlock block = holder.getBlock();
            if (block instanceof VPListBlock) {
                holder.trackListBlockImpressions(this.recyclerView, (VPListBlock) block, holder.getTags());
            } else if (block instanceof VPFeatureboxBlock) {
                holder.trackFeatureBoxImpression(this.recyclerView, (VPFeatureboxBlock) block);
            }
        } catch (final Exception e) {
            AppLog.error("Error on tracking impression: " + e.getStackTrace(), e);
        }
    }
}
