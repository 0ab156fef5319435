/*
 * Shows or hides a view with the enter or exit animation chosen by AnimationConfig, changing only
 * what the current visibility calls for.
 */
package app.evbevia.ui;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public final class VisibilityRunnable implements Runnable {

    public final AnimationConfig config;
    public final boolean show;
    public final View view;

    public VisibilityRunnable(final AnimationConfig config, final boolean show, final View view) {
        this.config = config;
        this.show = show;
        this.view = view;
    }

    @Override
    public void run() {

        final AnimationConfig config = this.config;
        final boolean show = this.show;
        final int animationRes = show ? config.enterAnimation : config.exitAnimation;
        final View view = this.view;
        // A null view makes the run a no-op.
        if (view != null) {
            final Context context = view.getContext();
            final int visibility = view.getVisibility();
            // Loaded before the branches, so it is created even when no branch uses it.
            final Animation animation = AnimationUtils.loadAnimation(context, animationRes);

            // Showing a view that is already VISIBLE does nothing.
            if (show && visibility != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
                view.startAnimation(animation);
            } else if (!show && visibility == View.VISIBLE) {
                view.startAnimation(animation);
                view.setVisibility(View.INVISIBLE);
                animation.setAnimationListener(new HideOnAnimationEndListener(view));
            } else if (!show && visibility == View.INVISIBLE) {
                view.setVisibility(View.GONE);
            }
        }
    }
}
