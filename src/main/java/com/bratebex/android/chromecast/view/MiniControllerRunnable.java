/*
 * Runnable whose kind picks the work. Kind 0 makes a VPCastMiniControllerLayout target update its
 * progress. Any other kind refreshes the live item's progress on a GridProgramAdapter target, the
 * same default as MiniControllerHideRunnable.
 */
package com.bratebex.android.chromecast.view;

import app.paging.GridProgramAdapter;

public final class MiniControllerRunnable implements Runnable {
    // Selects which of the wrapped actions runs
    public final int kind;
    public final Object target;

    public MiniControllerRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                VPCastMiniControllerLayout.updateProgress((VPCastMiniControllerLayout) this.target);
                return;
            default:
                ((GridProgramAdapter) this.target).updateProgressOnLiveItem();
                return;
        }
    }
}
