/*
 * Runs the stored callback only when onRangeChanged reports request code 11 with type 0. Every
 * other pair of values is ignored.
 */
package app.tvgrid;

import app.download.RangeListener;
import kotlin.jvm.functions.Function0;

public final class ActionCallbackListener implements RangeListener {
    /**
     * It is called with no arguments, and its return value is discarded.
     */
    public final Function0 callback;

    public ActionCallbackListener(Function0 callback) {
        this.callback = callback;
    }

    @Override // app.download.RangeListener
    public final void onRangeChanged(int requestCode, int permissionType) {
        if (requestCode == 11 && permissionType == 0) {
            this.callback.invoke();
        }
    }
}
