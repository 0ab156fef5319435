/*
 * Starts an exit animation on a view and hides it. The adapter's dismiss click posts it to a
 * handler.
 */
package app.evbevia.ui;

import android.view.View;
import android.view.animation.Animation;

public final class AnimateOutRunnable implements Runnable {
    public final View view;
    public final Animation animation;

    public AnimateOutRunnable(final View view, final Animation animation) {
        this.view = view;
        this.animation = animation;
    }

    @Override
    public void run() {
        view.startAnimation(animation);
        // Set right after the animation starts, so the view stays hidden once the animation ends.
        view.setVisibility(View.INVISIBLE);
    }
}
