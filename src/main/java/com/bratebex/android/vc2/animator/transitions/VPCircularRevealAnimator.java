package com.bratebex.android.vc2.animator.transitions;

import android.animation.Animator;
import android.view.View;
import android.view.ViewAnimationUtils;

import com.bratebex.android.vc2.animator.VPAnimator;

/**
 * Animates and reveals a view using the circular reveal animation.
 */
public class VPCircularRevealAnimator implements VPAnimator {

    /** Duration of the animation. */
    long duration = 400;
    /** The view which should be animated. */
    private final View mView;
    /** Center X value for the animation. */
    int cx;
    /** Center Y value for the animation. */
    int cy;

    /**
     * Constructor for VPCircularRevealAnimator.
     *
     * @param view the view which should be animated
     */
    public VPCircularRevealAnimator(View view) {
        // Size is read now, so a view that has not been laid out yet gives a center of 0, 0.
        this.mView = view;
        cx = view.getWidth() / 2;
        cy = view.getHeight() / 2;
    }

    /**
     * Constructor for VPCircularRevealAnimator.
     *
     * @param view the view which should be animated
     * @param centerX the center x-value for the animation
     * @param centerY the center y-value for the animation
     * @param duration the duration for the animation
     */
    public VPCircularRevealAnimator(View view, int centerX, int centerY, long duration) {
        this.mView = view;
        this.cx = centerX;
        this.cy = centerY;
        this.duration = duration;
    }

    @Override
    public void doAnimation() {
        // The larger side, for example 1920 for a 1080 by 1920 view, which reaches every corner
        // from the center at 540, 960.
        int finalRadius = Math.max(mView.getWidth(), mView.getHeight());

        Animator circularReveal = ViewAnimationUtils.createCircularReveal(mView, cx, cy,
                0, finalRadius);
        // In milliseconds; 400 unless the four-argument constructor sets it.
        circularReveal.setDuration(duration);
        circularReveal.start();
        // Made visible right after the start, so the view first appears at radius 0.
        mView.setVisibility(View.VISIBLE);
    }
}
