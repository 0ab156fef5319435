/*
 * Paints a vertical linear gradient over a copy of a bitmap as a Picasso transformation, going
 * from the start color at the bottom edge to the end color at a height fraction set by yOffset.
 */
package com.bratebex.network.image.transforms;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class VPGradientTransformation implements Transformation {

    /**
     * As a yOffset, 0.6 ends the gradient 60% down from the top, so the gradient band covers the
     * bottom 40%.
     */
    public static final float FORTY_PERCENT_HEIGHT = 0.6F;
    private final int mStartColor;
    private final int mEndColor;
    private final float mYOffset;

    /**
     * Creates a gradient transformation for download image.
     * Yoffset must be value between 0.0 and 1.0
     *  @param startColor Start color of gradient.
     * @param endColor Stop color for gradient.
     * @param yOffSet Y off set.
     */
    public VPGradientTransformation(final int startColor, final int endColor,
                                    final float yOffSet) {
        mStartColor = startColor;
        mEndColor = endColor;
        // Values outside 0 to 1 inclusive would put the gradient's end point off the bitmap.
        if (yOffSet < 0F || yOffSet > 1) {
            throw new IllegalArgumentException("yOffset must be between 0.0f and 1.0f");
        }
        mYOffset = yOffSet;
    }

    @Override
    public Bitmap transform(Bitmap source) {

        final float height = source.getHeight();
        Bitmap transformedBitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        // With height 500 and yOffset 0.6 the gradient runs from y 500 up to y 300; CLAMP keeps
        // the end color for the area above that.
        final float endGradientPoint = height * mYOffset;
        final LinearGradient linearGradient = new LinearGradient(0, height, 0, endGradientPoint, new int[]{mStartColor, mEndColor}, null, Shader.TileMode.CLAMP);
        final Paint paint = new Paint();
        final Canvas gradientCanvas = new Canvas(transformedBitmap);
        // The source is drawn first with a plain paint, then the shader fills the whole canvas on
        // top, so the gradient colors' alpha decides how much of the image shows through.
        gradientCanvas.drawBitmap(source, 0, 0, paint);
        paint.setAntiAlias(true);
        paint.setShader(linearGradient);
        gradientCanvas.drawPaint(paint);

        // A new bitmap is always created above, so the source is always recycled.
        source.recycle();
        return transformedBitmap;
    }

    @Override
    public String key() {
        return "Gradient [startColor: " + mStartColor + ", endColor: " + mEndColor + ", yOffset: " + mYOffset + "]";
    }

}
