/*
 * Slides a view along the X axis from a start offset to an end offset when doAnimation is called.
 * All settings are fixed at construction. Each call builds and starts a fresh ObjectAnimator, so
 * calling it again while one is running starts a second animator on the same property.
 */
package com.bratebex.android.vc2.animator.transitions;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.bratebex.android.vc2.animator.VPAnimator;

public class VPTranslationAnimator implements VPAnimator {

    private int mDuration;
    private View mView;
    private Animator.AnimatorListener mAnimationListener;
    private float mStartValue;
    private float mEndValue;

    public VPTranslationAnimator(View animatedView, int duration, Animator.AnimatorListener animationListener,
                                 float startValue, float endValue) {

        mView = animatedView;
        mDuration = duration;
        mAnimationListener = animationListener;
        mStartValue = startValue;
        mEndValue = endValue;
    }

    @Override
    public void doAnimation() {
        // Values are translation offsets in pixels from the view's laid-out position.
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(mView, View.TRANSLATION_X,
                mStartValue, mEndValue);
        if (mAnimationListener != null) {
            translationAnimator.addListener(mAnimationListener);
        }
        translationAnimator.setInterpolator(new AccelerateInterpolator());
        // Duration is in milliseconds.
        translationAnimator.setDuration(mDuration);
        translationAnimator.start();
    }
}
