/*
 * Returning true marks each touch as handled, so the view's own onTouchEvent never runs.
 */
package app.tvgrid;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener implements View.OnTouchListener {
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Swallow every touch event
        return true;
    }
}
