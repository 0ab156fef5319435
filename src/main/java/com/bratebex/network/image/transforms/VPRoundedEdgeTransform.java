/*
 * Clips a bitmap to a rounded rectangle inset by a margin on every side, as a Picasso
 * transformation; the corners and margin stay transparent in an ARGB_8888 output of the same size.
 */
package com.bratebex.network.image.transforms;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class VPRoundedEdgeTransform implements Transformation {

    private final float mRadius;
    private final float mMargin;

    /**
     * Constructor for custom rounding.
     *  @param radius radius for rounding
     * @param margin desired margin
     */
    public VPRoundedEdgeTransform(final float radius, final float margin) {
        mRadius = radius;
        mMargin = margin;
    }

    @Override
    public Bitmap transform(Bitmap source) {

        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);

        // A 200x100 source with margin 10 gives a rectangle from (10,10) to (190,90).
        RectF rectF = new RectF(mMargin, mMargin, source.getWidth() - mMargin, source.getHeight() - mMargin);

        // The shader samples the source at canvas coordinates, so the image is not shifted into
        // the inset rectangle; the margin area is simply left uncovered.
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);

        Canvas canvas = new Canvas(output);
        canvas.drawRoundRect(rectF, mRadius, mRadius, paint);

        if (source != output) {
            source.recycle();
        }
        return output;
    }

    @Override
    public String key() {
        // Radius and margin are both in the key, so results with different rounding are kept apart
        // in Picasso's cache.
        return "Rounded [radius: " + mRadius + ", margin: " + mMargin + "]";
    }

}
