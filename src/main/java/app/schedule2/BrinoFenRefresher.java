/*
 * Runnable that asks the stored worker to refresh a single widget, wrapping the one id in a
 * one-element array for updateWidget.
 */
package app.schedule2;

import com.bratebex.android.widget.BrinoFenWorker;

public final class BrinoFenRefresher implements Runnable {

    public final BrinoFenWorker scheduleWorker;
    public final int scheduleId;

    public BrinoFenRefresher(BrinoFenWorker scheduleWorker, int scheduleId) {
        this.scheduleWorker = scheduleWorker;
        this.scheduleId = scheduleId;
    }

    @Override public void run() {
        scheduleWorker.updateWidget(new int[] { scheduleId });
    }

}
