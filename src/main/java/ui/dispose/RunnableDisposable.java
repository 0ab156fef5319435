/*
 * Undoes a scheduled runnable: dispose removes that runnable from the scheduler's handler, so a
 * run still pending is cancelled.
 */
package ui.dispose;

import ym.b1_2;

public final class RunnableDisposable implements b1_2 {
    public final HandlerScheduler scheduler;

    public final Runnable runnable;

    public RunnableDisposable(HandlerScheduler scheduler, Runnable runnable) {
        this.scheduler = scheduler;
        this.runnable = runnable;
    }

    @Override
    public final void dispose() {
        this.scheduler.handler.removeCallbacks(this.runnable);
    }
}
