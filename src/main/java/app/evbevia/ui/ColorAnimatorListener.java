/*
 * Paints each frame's animated value onto the holder's background as a color. The animator must
 * produce Integer values, or the cast throws ClassCastException.
 */
package app.evbevia.ui;

import android.animation.ValueAnimator;

public final class ColorAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final EvbeViaFragment.PageChangeListener holder;

    public ColorAnimatorListener(final EvbeViaFragment.PageChangeListener holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator animator) {
        holder.getBackground().setColor((int) animator.getAnimatedValue());
    }
}
