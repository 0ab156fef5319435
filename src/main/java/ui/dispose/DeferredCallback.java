package ui.dispose;

import xl.d0_2;

import ym.l_2;

public final class DeferredCallback implements Runnable {
    public final l_2 continuation;

    public final HandlerScheduler scheduler;

    /**
     * Both references are kept as given, so every run resumes the same continuation.
     */
    public DeferredCallback(l_2 continuation, HandlerScheduler scheduler) {
        this.continuation = continuation;
        this.scheduler = scheduler;
    }

    // Resumes the continuation on the scheduler with a unit result
    @Override
    public final void run() {
        this.continuation.C(this.scheduler, d0_2.a);
    }
}
