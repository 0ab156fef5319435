/*
 * Picks the enter and exit animation resources once, from the layout kind, and carries the handler
 * that the visibility and dismiss runnables are posted to. Tablet layouts slide from below; other
 * layouts use the platform slide-left-in and slide-right-out animations.
 */
package app.evbevia.ui;

import android.os.Handler;

import app.resources.AnimatorResources;

public final class AnimationConfig {
    public final Handler handler;
    public final int exitAnimation;
    public final int enterAnimation;

    public AnimationConfig(final boolean tabletLayout, final Handler handler) {
        this.handler = handler;

        exitAnimation = tabletLayout ?
                AnimatorResources.slide_out_below_animation : android.R.anim.slide_out_right;
        enterAnimation = tabletLayout ?
                AnimatorResources.slide_in_from_below_animation : android.R.anim.slide_in_left;
    }
}
