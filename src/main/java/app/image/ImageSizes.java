/*
 * Reads the display's width, height and aspect ratio once, at construction, and derives fixed
 * pixel extents for each image layout, which sizeFor then looks up. Landscape values come from the
 * display width and portrait values from the display height, each divided or multiplied by 1.778,
 * 0.75 or the aspect ratio.
 */
package app.image;

import android.content.Context;

import androidx.annotation.NonNull;

import display.DisplaySpecs;

public final class ImageSizes {
    public final int displayWidth;
    public final int landscapeFullWidthSize;
    public final int landscapeFullscreenWidth;
    public final int landscapeFullscreenSize;
    public final int displayHeight;
    public final int portraitFullWidthSize;
    public final int portraitWidth;
    public final int portraitFullWidthTallSize;
    public final int portraitHalfWidth;
    public final int portraitFullscreenSize;

    public ImageSizes(@NonNull Context context) {
        DisplaySpecs displaySpecs = DisplaySpecs.from(context);
        int width = displaySpecs.width;
        int height = displaySpecs.height;
        this.displayWidth = width;
        // The width is divided by 1.778 and rounded, so a width of 1080 gives round(607.4) = 607.
        this.landscapeFullWidthSize = (int) Math.round((double) this.displayWidth / 1.778d);
        this.landscapeFullscreenWidth = this.displayWidth;
        // The divisor is the aspect ratio but never less than 1.778. A ratio of 1.5 still divides
        // by 1.778, while a ratio of 2.0 gives 1080 / 2.0 = 540.
        this.landscapeFullscreenSize = (int) Math.round((double) this.displayWidth / (displaySpecs.aspectRatio > 1.778d ? displaySpecs.aspectRatio : 1.778d));
        this.displayHeight = height;
        this.portraitFullWidthSize = (int) Math.round((double) this.displayHeight / 1.778d);
        this.portraitWidth = this.displayHeight;
        // Dividing by 0.75 makes this larger than the height: a height of 1920 gives 2560.
        this.portraitFullWidthTallSize = (int) Math.round((double) this.displayHeight / 0.75d);
        // This is integer division, so an odd height drops the remainder: 1921 gives 960.
        this.portraitHalfWidth = this.portraitWidth / 2;
        this.portraitFullscreenSize = (int) Math.round((double) this.portraitHalfWidth * (displaySpecs.aspectRatio > 1.778d ? displaySpecs.aspectRatio : 1.778d));
    }

    public final int sizeFor(ImageLayout layout) {
        switch (layout) {
            case LANDSCAPE_FULLWIDTH:
                return this.landscapeFullWidthSize;
            case LANDSCAPE_FULLSCREEN:
                return this.landscapeFullscreenSize;
            case PORTRAIT_FULLWIDTH:
                return this.portraitFullWidthSize;
            case PORTRAIT_FULLSCREEN:
                return this.portraitFullscreenSize;
            case PORTRAIT_FULLWIDTH_TALL:
                return this.portraitFullWidthTallSize;
            default:
                // Any layout other than the five handled cases gets -1, the value that
                // ImageUrlBuilder.buildUrl checks for to leave a dimension unset.
                return -1;
        }
    }
}
