/*
 * Draws a bitmap onto a new canvas whose width is the source height plus the left margin and whose
 * height is the source height plus the top margin, as a Picasso transformation. If memory runs
 * out, it returns the source unchanged instead.
 */
package com.bratebex.network.image.transforms;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.squareup.picasso.Transformation;

import app.logging2.Logger;

public class VPSquareFitTransformation implements Transformation {

    private static final String TAG = "SquareFitTransformation";

    // If we need to have some margin top or left of the resized image
    final float mMarginLeft;    // pixels
    /**
     * Pixel offsets at which the source is drawn; each one also enlarges the output by the same
     * amount.
     */
    final float mMarginTop;     // pixels

    public VPSquareFitTransformation() {
        this(0, 0);
    }

    public VPSquareFitTransformation(final float marginLeft, final float marginTop) {
        mMarginLeft = marginLeft;
        mMarginTop = marginTop;
    }

    @Override
    public String key() {
        return "SquareFit - [marginLeft: " + mMarginLeft + ", marginTop: " + mMarginTop + "]";
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Logger.debug(TAG, "SquareFitTransformation,transform");
        // Only the height sets the size, so a source wider than tall is cut off on the right:
        // 300x200 with margins 10 and 0 gives a 210x200 output showing the left 200 columns.
        final int sizeOriginal = source.getHeight();
        Bitmap squaredImage = null;
        try {
            squaredImage = Bitmap.createBitmap(
                    Math.round(mMarginLeft) + sizeOriginal,
                    Math.round(mMarginTop) + sizeOriginal,
                    source.getConfig());
            Canvas canvas = new Canvas(squaredImage);

            canvas.drawBitmap(source, mMarginLeft, mMarginTop, null);

            canvas.save();

            Logger.debug(TAG, "transform, squareImage height:" + squaredImage
                    .getHeight() + " width:" + squaredImage.getWidth() + " source Height:" + source
                    .getHeight() + " width:" + source.getWidth());

            // The source is recycled only after it has been drawn, and only when a distinct bitmap
            // holds the result.
            if (squaredImage != source) {
                source.recycle();
            }
        } catch (OutOfMemoryError ex) {
            Logger.error(TAG, "SquareFitTransformation,transform got out of memory when doing image transformation:" + ex);
            // Frees only a result that was actually made and is still live, and never the source,
            // which is about to be returned.
            if (squaredImage != null && squaredImage != source && !squaredImage.isRecycled()) {
                squaredImage.recycle();

            }
            // Falling back to the untransformed source means the caller still gets a usable
            // bitmap.
            squaredImage = source;
        }
        return squaredImage;
    }
}
