/*
 * Lets a bottom sheet be dismissed once the user has touched it, without consuming that touch.
 */
package app.tvgrid;

import android.view.MotionEvent;
import android.view.View;

public final class HideOnTouchListener implements View.OnTouchListener {
    public final BaseAuthFragment sheet;

    public HideOnTouchListener(BaseAuthFragment baseAuthFragment) {
        this.sheet = baseAuthFragment;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Make the sheet hideable as soon as a touch starts
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // Nothing here sets it back to false, so the sheet stays hideable after the first
            // press.
            this.sheet.getBottomSheet().getBehavior().setHideable(true);
        }
        // Returning false leaves the event unconsumed, so the view's normal click and scroll
        // handling still runs.
        return false;
    }
}
