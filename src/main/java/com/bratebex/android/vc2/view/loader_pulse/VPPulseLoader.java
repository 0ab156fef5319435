/*
 * Draws a loading indicator of two rings that grow from the centre while fading in and out. On
 * each size change it renders a crisp ring bitmap and a blurred glow bitmap once. onDraw then
 * paints both bitmaps through each ring's own scale matrix and paints. Each inner PulseRing owns
 * an AnimatorSet that drives its scale and paint alphas, and the rings restart together once all
 * of them have finished. Size, visibility and attach changes all lead to refreshRings, which
 * starts the rings while the view is shown and otherwise stops and rebuilds them.
 */
package com.bratebex.android.vc2.view.loader_pulse;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;


public class VPPulseLoader extends View {

    public static final int ZERO = 0;

    /**
     * One ring of the pulse. Its animator set writes mScale and the two paint alphas, which onDraw
     * reads each frame, and it reads the outer view's width, height, interpolator and rings.
     */
    public class PulseRing implements Animator.AnimatorListener {

        private Paint mAnimatedSharpPaint;
        private Paint mAnimatedBlurPaint;

        private Matrix mScaleMatrix;
        private float mScale;

        /**
         * True from startAnimation until a cancel. onDraw skips the ring while it is false, and
         * the group restart needs it true on every ring.
         */
        private boolean mKeepPlaying;
        private boolean mAnimationDone;
        private AnimatorSet mFullAnimation;
        private long mAnimationStartDelay;

        /**
         * Both paints start fully transparent, so a ring drawn before its animation runs stays
         * invisible. The delay offsets this ring's cycle from the others.
         */
        private PulseRing(long delay) {
            mAnimatedSharpPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mAnimatedSharpPaint.setARGB(0, 0, 0, 0);

            mAnimatedSharpPaint.setAntiAlias(true);
            mAnimatedSharpPaint.setDither(true);
            mAnimatedSharpPaint.setFilterBitmap(true);

            mAnimatedBlurPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mAnimatedBlurPaint.setARGB(0, 0, 0, 0);

            mScaleMatrix = new Matrix();
            mAnimationStartDelay = delay;
        }

        private void addInterpolator(ObjectAnimator animator) {
            if (interpolator != null) animator.setInterpolator(interpolator);
        }

        /**
         * Builds one cycle. The scale grows from 0 to 1 over 960 ms after a 120 ms delay, while
         * each paint runs a 480 ms in-phase followed by a 720 ms out-phase, so a cycle lasts 1200
         * ms after the set's own start delay.
         */
        private void createAnimation() {
            if (mFullAnimation != null) {
                mFullAnimation.cancel();
            }

            // The property is set by name through reflection, so setScale and getScale must keep
            // those names for the ring to grow.
            ObjectAnimator scaleAnim = ObjectAnimator.ofFloat(this, "scale", 0f, 1f);
            scaleAnim.setDuration(960);
            scaleAnim.setStartDelay(120);
            addInterpolator(scaleAnim);

            ObjectAnimator sharpAnimIn = ObjectAnimator.ofInt(mAnimatedSharpPaint, "alpha", 0, 255);
            sharpAnimIn.setDuration(480);
            addInterpolator(sharpAnimIn);

            // Keyframes are spread evenly over 720 ms: the crisp ring falls from 255 to 100 by 240
            // ms, reaches 0 by 480 ms and holds there.
            ObjectAnimator sharpAnimOut = ObjectAnimator.ofInt(mAnimatedSharpPaint, "alpha", 255, 100, 0, 0);
            sharpAnimOut.setDuration(720);
            addInterpolator(sharpAnimOut);

            // The glow stays at 0 for the first 480 ms. This animator only sets when blurAnimOut
            // may start.
            ObjectAnimator blurAnimIn = ObjectAnimator.ofInt(mAnimatedBlurPaint, "alpha", 0, 0);
            blurAnimIn.setDuration(480);
            addInterpolator(blurAnimIn);

            ObjectAnimator blurAnimOut = ObjectAnimator.ofInt(mAnimatedBlurPaint, "alpha", 0, 155, 50, 0);
            blurAnimOut.setDuration(720);
            addInterpolator(blurAnimOut);

            mFullAnimation = new AnimatorSet();
            mFullAnimation.setStartDelay(mAnimationStartDelay);
            mFullAnimation.play(scaleAnim).with(sharpAnimIn).with(blurAnimIn);
            // Each out-phase is chained after its matching in-phase, so both fades begin at 480 ms
            // while the scale is still running.
            mFullAnimation.play(sharpAnimOut).after(sharpAnimIn);
            mFullAnimation.play(blurAnimOut).after(blurAnimIn);

            mFullAnimation.addListener(this);
        }

        public float getScale() {
            return mScale;
        }

        public void setScale(float scale) {
            mScale = scale;
        }

        /**
         * Rebuilds the matrix each frame to scale about the view centre. At scale 0.5 on a 400 by
         * 400 view, the bitmap shrinks to 200 by 200, centred on (200, 200).
         */
        private void preScaleMatrix() {
            mScaleMatrix.reset();
            mScaleMatrix.preScale(getScale(), getScale(), (float) width / 2, (float) height / 2);
        }

        private void startAnimation() {
            mFullAnimation.start();
            mKeepPlaying = true;
        }

        private void stopAnimation() {
            if (mFullAnimation != null) {
                mFullAnimation.cancel();
                mFullAnimation = null;
            }
            mAnimatedSharpPaint.setARGB(255, 0, 0, 0);
            mAnimatedBlurPaint.setARGB(255, 0, 0, 0);
        }

        @Override
        public void onAnimationStart(Animator animation) {
            mAnimationDone = false;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            synchronized (VPPulseLoader.this) {
                mAnimationDone = true;

                // Restart all rings only once every ring has finished and is still playing.
                for (PulseRing ring : rings) {
                    if (!(ring.mAnimationDone && ring.mKeepPlaying)) {
                        return;
                    }
                }

                // Restarting all rings together keeps the second ring's 375 ms lag, because each
                // set applies its start delay again on every start.
                for (PulseRing ring : rings) {
                    ring.startAnimation();
                }
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            mKeepPlaying = false;
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }

        public static void prepareAnimation(PulseRing ring) {
            ring.createAnimation();
        }

        public static boolean isKeepPlaying(PulseRing ring) {
            return ring.mKeepPlaying;
        }

        public static void applyScaleMatrix(PulseRing ring) {
            ring.preScaleMatrix();
        }

        public static Matrix getScaleMatrix(PulseRing ring) {
            return ring.mScaleMatrix;
        }

        public static Paint getBlurPaint(PulseRing ring) {
            return ring.mAnimatedBlurPaint;
        }

        public static Paint getSharpPaint(PulseRing ring) {
            return ring.mAnimatedSharpPaint;
        }

        public static void startPulse(PulseRing ring) {
            ring.startAnimation();
        }

        public static void stopPulse(PulseRing ring) {
            ring.stopAnimation();
        }

    }

    /**
     * Shared by both bitmap branches. createRingBitmap sets its colour before each use: black for
     * the glow background and white for the mask base.
     */
    public Paint fillPaint;
    public Paint strokePaint;

    /**
     * DST_IN keeps the white destination only where the drawn source has alpha, which turns the
     * shifted blur into a white glow.
     */
    public Paint maskPaint;

    public Bitmap strokeBitmap;
    public Bitmap blurredBitmap;

    public PulseRing[] rings;

    public int width;
    public int height;

    public Interpolator interpolator;

    /**
     * In the layout editor nothing is set up, so the paints, rings and bitmaps stay null and
     * nothing is drawn.
     */
    public VPPulseLoader(Context context, AttributeSet attributes) {
        super(context, attributes, 0);

        if (!isInEditMode()) {
            setInterpolator(new DecelerateInterpolator());
            setWillNotDraw(false);

            strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            strokePaint.setARGB(255, 255, 255, 255);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(1);
            strokePaint.setAntiAlias(true);
            strokePaint.setDither(true);
            strokePaint.setFilterBitmap(true);

            fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            fillPaint.setStyle(Paint.Style.FILL);

            maskPaint = new Paint();
            maskPaint.setAntiAlias(true);
            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

            initRings();

            addOnAttachStateChangeListener(new PulseAttachListener(this));
        }
    }

    /**
     * Returns null while width is 0. With false, it draws a crisp white ring on a clear bitmap.
     * With true, it draws a thicker ring on black, blurs it, and converts the blurred brightness
     * into the alpha of a white bitmap.
     */
    public final Bitmap createRingBitmap(boolean transparency) {
        if (width != 0) {
            if (transparency) {
                Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

                // For a 400 px wide view, the stroke is 25 px and the radius is 200 - 12.5 - 20 =
                // 167.5, so the stroke spans 155 to 180 px from the centre.
                float rectWidth = width / 16.0F;
                int maxWidth = width;

                strokePaint.setStrokeWidth(rectWidth);

                Canvas drawing = new Canvas();
                drawing.setBitmap(result);

                fillPaint.setARGB(255, 0, 0, 0);
                drawing.drawRect(0.0F, 0.0F, width, height, fillPaint);
                drawing.drawCircle(width / 2, height / 2, (float) maxWidth / 2 - rectWidth / 2 - ((float) maxWidth / 20), strokePaint);

                // Stack blur with a radius of 10 over the drawn ring.
                Bitmap copied = result.copy(result.getConfig(), true);
                int w = copied.getWidth();
                int h = copied.getHeight();

                int[] pixels = new int[w * h];
                copied.getPixels(pixels, 0, w, 0, 0, w, h);

                int wm = w - 1;
                int hm = h - 1;
                int wh = w * h;
                int div = 11 + 10;
                int[] r = new int[wh];
                int[] g = new int[wh];
                int[] b = new int[wh];

                int rsum;
                int gsum;
                int bsum;

                int yi;
                int yp;
                int yw;

                int[] vmin = new int[Math.max(w, h)];

                // Weights run 1 up to 11 and back down to 1 across the 21-sample window and sum to
                // 11 * 11 = 121. dv therefore turns any weighted sum up to 255 * 121 into its
                // average by table lookup.
                int divsum = div + 1 >> 1;
                divsum *= divsum;
                int[] dv = new int[256 * divsum];
                int i;
                for (i = 0; i < 256 * divsum; ++i) {
                    dv[i] = i / divsum;
                }

                // Ring buffer holding the red, green and blue values of the 21 samples now in the
                // window.
                int[][] stack = new int[21][3];

                yi = 0;
                yw = 0;
                // Horizontal pass: blurs each row into r, g and b, which the vertical pass reads.
                for (int y = 0; y < h; ++y) {
                    gsum = 0;
                    bsum = 0;
                    int rinsum = 0;
                    int ginsum = 0;
                    int binsum = 0;
                    int routsum = 0;
                    int goutsum = 0;
                    int boutsum = 0;
                    rsum = 0;

                    int stackpointer;
                    int stackstart;
                    // Seeds the window for x = 0 with indexes clamped to the row, so the left edge
                    // pixel is repeated. The outgoing half covers i <= 0 and the incoming half
                    // covers i > 0.
                    for (i = 0 - 10; i <= 10; ++i) {
                        stackpointer = pixels[yw + Math.min(wm, Math.max(i, 0))];
                        int[] sir = stack[i + 10];
                        sir[0] = (stackpointer & 16711680) >> 16;
                        sir[1] = (stackpointer & '\uff00') >> 8;
                        sir[2] = stackpointer & 255;
                        stackstart = 11 - Math.abs(i);
                        rsum += sir[0] * stackstart;
                        gsum += sir[1] * stackstart;
                        bsum += sir[2] * stackstart;
                        if (i > 0) {
                            rinsum += sir[0];
                            ginsum += sir[1];
                            binsum += sir[2];
                        } else {
                            routsum += sir[0];
                            goutsum += sir[1];
                            boutsum += sir[2];
                        }
                    }

                    stackpointer = 10;

                    // Slides the window one pixel right per step. It subtracts the outgoing half,
                    // drops the oldest sample, reads the pixel ten to the right (clamped to the
                    // last column) and adds it in, so each step costs the same at any radius.
                    for (int x = 0; x < w; ++x) {
                        r[yi] = dv[rsum];
                        g[yi] = dv[gsum];
                        b[yi] = dv[bsum];
                        rsum -= routsum;
                        gsum -= goutsum;
                        bsum -= boutsum;
                        // With stackpointer at s, this is slot (s + 11) % 21, which holds the
                        // sample leaving on the left and is reused for the one entering on the
                        // right.
                        stackstart = (stackpointer - 10 + div) % 21;
                        int[] sir = stack[stackstart];
                        routsum -= sir[0];
                        goutsum -= sir[1];
                        boutsum -= sir[2];
                        if (y == 0) {
                            vmin[x] = Math.min(x + 10 + 1, wm);
                        }

                        int p = pixels[yw + vmin[x]];
                        sir[0] = (p & 16711680) >> 16;
                        sir[1] = (p & '\uff00') >> 8;
                        sir[2] = p & 255;
                        rinsum += sir[0];
                        ginsum += sir[1];
                        binsum += sir[2];
                        rsum += rinsum;
                        gsum += ginsum;
                        bsum += binsum;
                        stackpointer = (stackpointer + 1) % 21;
                        sir = stack[stackpointer % 21];
                        routsum += sir[0];
                        goutsum += sir[1];
                        boutsum += sir[2];
                        rinsum -= sir[0];
                        ginsum -= sir[1];
                        binsum -= sir[2];
                        ++yi;
                    }

                    yw += w;
                }

                // Vertical pass over the row-blurred channels, writing the final colours back into
                // pixels.
                for (int x = 0; x < w; ++x) {
                    gsum = 0;
                    bsum = 0;
                    int rinsum = 0;
                    int ginsum = 0;
                    int binsum = 0;
                    int routsum = 0;
                    int goutsum = 0;
                    int boutsum = 0;
                    rsum = 0;
                    // Starts ten rows above the image. Math.max clamps the reads to row 0, so the
                    // top edge repeats as the left one did.
                    yi = -10 * w;

                    int stackpointer;
                    for (stackpointer = 0 - 10; stackpointer <= 10; ++stackpointer) {
                        yp = Math.max(0, yi) + x;
                        int[] sir = stack[stackpointer + 10];
                        sir[0] = r[yp];
                        sir[1] = g[yp];
                        sir[2] = b[yp];
                        int weight = 11 - Math.abs(stackpointer);
                        rsum += r[yp] * weight;
                        gsum += g[yp] * weight;
                        bsum += b[yp] * weight;
                        if (stackpointer > 0) {
                            rinsum += sir[0];
                            ginsum += sir[1];
                            binsum += sir[2];
                        } else {
                            routsum += sir[0];
                            goutsum += sir[1];
                            boutsum += sir[2];
                        }

                        if (stackpointer < hm) {
                            yi += w;
                        }
                    }

                    stackpointer = 10;
                    yi = x;

                    for (int y = 0; y < h; ++y) {
                        // Keeps each pixel's own alpha byte and replaces the colour bytes with the
                        // blurred averages.
                        pixels[yi] = pixels[yi] & -16777216 | dv[rsum] << 16 | dv[gsum] << 8 | dv[bsum];
                        rsum -= routsum;
                        gsum -= goutsum;
                        bsum -= boutsum;
                        int stackstart = (stackpointer - 10 + div) % 21;
                        int[] sir = stack[stackstart];
                        routsum -= sir[0];
                        goutsum -= sir[1];
                        boutsum -= sir[2];
                        if (x == 0) {
                            vmin[y] = Math.min(y + 11, hm) * w;
                        }

                        int p = x + vmin[y];
                        sir[0] = r[p];
                        sir[1] = g[p];
                        sir[2] = b[p];
                        rinsum += sir[0];
                        ginsum += sir[1];
                        binsum += sir[2];
                        rsum += rinsum;
                        gsum += ginsum;
                        bsum += binsum;
                        stackpointer = (stackpointer + 1) % 21;
                        sir = stack[stackpointer];
                        routsum += sir[0];
                        goutsum += sir[1];
                        boutsum += sir[2];
                        rinsum -= sir[0];
                        ginsum -= sir[1];
                        binsum -= sir[2];
                        yi += w;
                    }
                }
                copied.setPixels(pixels, 0, w, 0, 0, w, h);

                // Shifting left by eight bits moves red into the alpha byte and green and blue
                // down one byte each, so the blurred red level becomes transparency.
                int[] compressed = new int[width * height];
                copied.getPixels(compressed, 0, width, 0, 0, width, height);
                int index = 0;

                for (int amount = width * height; index < amount; ++index) {
                    compressed[index] = compressed[index] << 8;
                }

                copied.setPixels(compressed, 0, width, 0, 0, width, height);

                // A solid white bitmap masked with DST_IN stays white where the glow was bright
                // and becomes transparent where the blur left black.
                Bitmap alphaized = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas();
                canvas.setBitmap(alphaized);
                fillPaint.setARGB(255, 255, 255, 255);
                canvas.drawRect(0.0F, 0.0F, width, height, fillPaint);
                canvas.drawBitmap(copied, 0.0F, 0.0F, maskPaint);
                return alphaized;
            } else {
                // Crisp ring with a width / 20 stroke on a transparent bitmap. At 400 px, that is
                // a 20 px stroke at radius 200 - 10 - 20 = 170, spanning 160 to 180 px, inside the
                // glow's band of 155 to 180.
                Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

                float leftRightPadding = width / 20.0F;
                int maxWidth = width;

                strokePaint.setStrokeWidth(leftRightPadding);

                Canvas drawing = new Canvas();
                drawing.setBitmap(result);

                drawing.drawCircle(width / 2, height / 2, (float) maxWidth / 2 - leftRightPadding / 2 - ((float) maxWidth / 20), strokePaint);

                return result;
            }
        }

        return null;
    }

    /**
     * Builds two new idle rings with their sets prepared. The callers shown here stop the old
     * rings before calling it.
     */
    public final void initRings() {
        rings = new PulseRing[2];
        for (int c = 0; c < rings.length; c++) {
            // Ring c starts c * 375 ms late: 0 ms for the first ring and 375 ms for the second.
            rings[c] = new PulseRing(c * 375);
            PulseRing.prepareAnimation(rings[c]);
        }
    }

    /**
     * A shown view starts every ring. Otherwise the rings are stopped and replaced with fresh idle
     * ones, and a redraw clears what is on screen.
     */
    public final void refreshRings() {
        // If view is hidden, animation should stop.
        if (isShown()) {
            for (PulseRing ring : rings) {
                PulseRing.startPulse(ring);
            }
        } else {
            for (PulseRing ring : rings) {
                PulseRing.stopPulse(ring);
            }

            initRings();
            invalidate();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (strokeBitmap != null && blurredBitmap != null) {
            for (PulseRing ring : rings) {
                if (PulseRing.isKeepPlaying(ring)) {
                    PulseRing.applyScaleMatrix(ring);
                    canvas.drawBitmap(blurredBitmap, PulseRing.getScaleMatrix(ring), PulseRing.getBlurPaint(ring));
                    canvas.drawBitmap(strokeBitmap, PulseRing.getScaleMatrix(ring), PulseRing.getSharpPaint(ring));
                }
            }
        }
        // Requests another frame every time, since the animators only change fields and never
        // invalidate the view themselves.
        postInvalidate();
    }

    @Override
    public final void onSizeChanged(int currentWidth, int currentHeight, int oldWidth, int oldHeight) {
        width = currentWidth;
        height = currentHeight;

        if (!isInEditMode()) {
            if (strokeBitmap != null) {
                strokeBitmap.recycle();
            }
            if (blurredBitmap != null) {
                blurredBitmap.recycle();
            }

            strokeBitmap = createRingBitmap(false);
            blurredBitmap = createRingBitmap(true);

            refreshRings();
        }
    }

    @Override
    public final void onVisibilityChanged(View visibilityChangedView, int visibility) {
        super.onVisibilityChanged(visibilityChangedView, visibility);
        if (rings != null) {
            refreshRings();
        }
    }

    /**
     * Read each time createAnimation builds a set, so a new interpolator affects only sets built
     * after this call.
     */
    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

}
