/*
 * Sets a view to GONE when its animation ends, so a view hidden by an exit animation stops taking
 * layout space. VisibilityRunnable attaches it after marking the view INVISIBLE.
 */
package app.evbevia.ui;

import android.view.View;
import android.view.animation.Animation;

public final class HideOnAnimationEndListener implements Animation.AnimationListener {
    public final View view;

    public HideOnAnimationEndListener(final View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(final Animation animation) {
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {
    }
}
