/*
 * Touch listener that returns true for every event, so the view consumes all touches and none pass
 * on from it.
 */
package app.player3;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener implements View.OnTouchListener {
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
