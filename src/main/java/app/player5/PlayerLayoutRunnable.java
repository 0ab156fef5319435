/*
 * When run, asks the captured activity's player layout to lay itself out again. getPlayerLayout
 * must return a non-null view by the time run executes, or the call throws NullPointerException.
 */
package app.player5;

import com.bratebex.android.vc2.activity.player.VPPlayerActivity;

public final class PlayerLayoutRunnable implements Runnable {
    public final VPPlayerActivity activity;

    public PlayerLayoutRunnable(VPPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // static read, only forces class initialization
        int v = VPPlayerActivity.CLASS_INIT_MARKER;
        activity.getPlayerLayout().requestLayout();
    }
}
