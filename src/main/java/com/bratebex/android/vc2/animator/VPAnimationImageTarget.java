/*
 * Picasso Target that shows the placeholder and error drawables directly. On load it sets the
 * bitmap on the ImageView and runs the configured animation: a color-matrix ramp (GAMMA), an alpha
 * fade from 0 to 1 (OPACITY), a saturation rise from greyscale (SATURATION), or all three together
 * (ALL). Each getter builds a fresh ObjectAnimator, so ALL combines the same kinds of animators
 * the single modes use.
 */
package com.bratebex.android.vc2.animator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class VPAnimationImageTarget implements Target {
    //A simple target that supports animation styles
    public enum ANIMATION_TYPE {NONE, GAMMA, SATURATION, OPACITY, ALL}
    /**
     * Durations in milliseconds, passed to setDuration. Under ALL each animator keeps its own
     * length, so the set ends with the 2000 ms saturation animator.
     */
    private final static long OPACITY_ANIMATION_DURATION = 1000;
    private final static long SATURATION_ANIMATION_DURATION = 2000;
    private final static long GAMMA_ANIMATION_DURATION = 1500;

    /**
     * Taken from the ImageView and used only for the resources that BitmapDrawable needs.
     */
    private final Context mContext;
    private final ImageView mImageView;
    /**
     * Fixed at construction. A null type makes the switch in onBitmapLoaded throw
     * NullPointerException.
     */
    private ANIMATION_TYPE mAnimationType;
    /**
     * Factor 1.5 decelerates more sharply than 0.8. The sharper one drives gamma and opacity, the
     * gentler one drives saturation.
     */
    private final Interpolator mFastDecelerateInterpolator = new DecelerateInterpolator(1.5f);
    private final Interpolator mSlowDecelerateInterpolator = new DecelerateInterpolator(0.8f);

    public VPAnimationImageTarget(ImageView imageView, ANIMATION_TYPE animationType) {
        this.mContext = imageView.getContext();
        this.mImageView = imageView;
        this.mAnimationType = animationType;
    }

    /**
     * A null errorDrawable clears the image.
     */
    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) { mImageView.setImageDrawable(errorDrawable); }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        mImageView.setImageDrawable(placeHolderDrawable);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        BitmapDrawable bitmapDrawable;
        // GAMMA and ALL wrap the bitmap in a BitmapDrawable because the gamma animator sets its
        // filter on that drawable. The other modes set the bitmap directly.
        switch (mAnimationType) {
            case GAMMA:
                bitmapDrawable = new BitmapDrawable(mContext.getResources(), bitmap);
                mImageView.setImageDrawable(bitmapDrawable);
                animateGamma(bitmapDrawable);
                break;
            case SATURATION:
                mImageView.setImageBitmap(bitmap);
                animateSaturation();
                break;
            case OPACITY:
                mImageView.setImageBitmap(bitmap);
                animateOpacity();
                break;
            case ALL:
                bitmapDrawable = new BitmapDrawable(mContext.getResources(), bitmap);
                mImageView.setImageDrawable(bitmapDrawable);
                animateAll(bitmapDrawable);
                break;
            case NONE: default:
                mImageView.setImageBitmap(bitmap);
        }

    }

    /**
     * playTogether starts all three at once. The gamma filter sits on the drawable and the
     * saturation filter on the ImageView, so both apply at the same time.
     */
    private void animateAll(final BitmapDrawable bitmapDrawable) {
        final ObjectAnimator[] items = {getGammaAnimator(bitmapDrawable), getOpacityAnimator(), getSaturationAnimator()};
        AnimatorSet set = new AnimatorSet();
        set.playTogether(items);
        set.start();
    }

    private void animateGamma(final BitmapDrawable bitmapDrawable) {
        ObjectAnimator gammaAnimator = getGammaAnimator(bitmapDrawable);
        gammaAnimator.start();
    }

    private void animateOpacity() {
        ObjectAnimator opacityAnimator = getOpacityAnimator();
        opacityAnimator.start();
    }

    private void animateSaturation() {
        ObjectAnimator saturationAnimator = getSaturationAnimator();
        saturationAnimator.start();
    }

    private ObjectAnimator getGammaAnimator(final BitmapDrawable bitmapDrawable) {
        // A new evaluator for each animator, because an evaluator reuses one matrix across calls.
        VPAlphaSetColorMatrixEvaluator colorMatrixEvaluator = new VPAlphaSetColorMatrixEvaluator();
        // The filter starts from the evaluator's matrix, which is the identity until evaluate
        // first runs. It is applied to the drawable before the animation starts.
        final AnimateColorMatrixColorFilter filter = new AnimateColorMatrixColorFilter(colorMatrixEvaluator.getColorMatrix());
        bitmapDrawable.setColorFilter(filter.getColorFilter());
        // The evaluator ignores the supplied values and computes each frame from the fraction. The
        // animator passes each result to setColorMatrix through the "colorMatrix" property name.
        ObjectAnimator gammaAnimator = ObjectAnimator.ofObject(filter,
                "colorMatrix",
                colorMatrixEvaluator, colorMatrixEvaluator.getColorMatrix());
        // setColorMatrix builds a new filter object on each frame, so the drawable must be handed
        // the new filter after every update.
        gammaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                bitmapDrawable.setColorFilter(filter.getColorFilter());
            }
        });
        gammaAnimator.setInterpolator(mFastDecelerateInterpolator);
        gammaAnimator.setDuration(GAMMA_ANIMATION_DURATION);
        return gammaAnimator;
    }

    private ObjectAnimator getOpacityAnimator() {
        // Animates the view's alpha, not the drawable's, so under ALL it stacks with the
        // drawable-level gamma filter.
        ObjectAnimator opacityAnimator = ObjectAnimator.ofFloat(mImageView, "alpha", 0f, 1f);
        opacityAnimator.setInterpolator(mFastDecelerateInterpolator);
        opacityAnimator.setDuration(OPACITY_ANIMATION_DURATION);
        return opacityAnimator;
    }

    private ObjectAnimator getSaturationAnimator() {
        // Transient state is set when the animator is built, not when it starts. The end listener
        // clears it together with the filter.
        mImageView.setHasTransientState(true);
        final VPObservableColorMatrix cm = new VPObservableColorMatrix();
        // Saturation 0 renders greyscale and 1 the original colors. The SATURATION property
        // applies each value to cm.
        ObjectAnimator saturationAnimator = ObjectAnimator.ofFloat(cm, VPObservableColorMatrix.SATURATION, 0f, 1f);
        saturationAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // A new ColorMatrixColorFilter is made from cm's current state on every frame.
                getImageView(VPAnimationImageTarget.this).setColorFilter(new ColorMatrixColorFilter(cm));
            }
        });
        saturationAnimator.setDuration(SATURATION_ANIMATION_DURATION);
        saturationAnimator.setInterpolator(mSlowDecelerateInterpolator);
        saturationAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The filter is removed at the end. At saturation 1 it was already the identity,
                // so the image looks unchanged.
                getImageView(VPAnimationImageTarget.this).clearColorFilter();
                getImageView(VPAnimationImageTarget.this).setHasTransientState(false);
            }
        });
        return saturationAnimator;
    }

    /**
     * Static accessor the anonymous listeners use to reach mImageView.
     */
    public static ImageView getImageView(VPAnimationImageTarget gammaImageLoadTarget) { return gammaImageLoadTarget.mImageView; }

    /**
     * Holder driven by the "colorMatrix" ObjectAnimator. Each set replaces the filter object, so
     * callers must read getColorFilter again afterwards.
     */
    public final class AnimateColorMatrixColorFilter {
        private ColorMatrixColorFilter mFilter;
        public AnimateColorMatrixColorFilter(ColorMatrix matrix) {
            setColorMatrix(matrix);
        }
        // Also called by the "colorMatrix" ObjectAnimator
        public void setColorMatrix(ColorMatrix matrix) {
            mFilter = new ColorMatrixColorFilter(matrix);
        }
        public ColorMatrixColorFilter getColorFilter() {
            return mFilter;
        }
    }
}
