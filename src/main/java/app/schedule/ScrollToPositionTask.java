/*
 * Runnable that smoothly scrolls the schedule fragment's event list to a stored position. It reads
 * the RecyclerView only when it runs, and does nothing if the view is null by then.
 */
package app.schedule;

import androidx.recyclerview.widget.RecyclerView;

import com.bratebex.android.vc2.fragment.section.VPScheduleFragment;

public final class ScrollToPositionTask implements Runnable {

    public final VPScheduleFragment fragment;
    public final int position;

    public ScrollToPositionTask(final VPScheduleFragment fragment, final int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {
        final RecyclerView recyclerView = fragment.getEventRecyclerView();
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(position);
        }
    }
}
