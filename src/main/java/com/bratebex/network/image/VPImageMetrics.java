package com.bratebex.network.image;

import display.MyProfileViewModel;

import android.content.Context;

/**
 * Image metrics is used for calculating and caching the image metrics used by the VPImageUrlExpander.
 */
public final class VPImageMetrics {

    /**
     * Kept equal to VPImageUrlExpander.IMAGE_SIZE_NOT_DEFINED, which the expander compares against
     * to leave a size out of the URL.
     */
    private static final int IMAGE_SIZE_NOT_DEFINED = -1;

    // Landscape full width
    private final int mImageSizeLandscapeFullwidthWidth;
    private final int mImageSizeLandscapeFullwidthHeight;

    // Landscape full screen
    private final int mImageSizeLandscapeFullscreenWidth;
    private final int mImageSizeLandscapeFullscreenHeight;

    // Portrait full width
    private final int mImageSizePortraitFullwidthWidth;
    private final int mImageSizePortraitFullwidthHeight;

    // Portrait full with - tall
    private final int mImageSizePortraitFullwidthTallWidth;
    private final int mImageSizePortraitFullwidthTallHeight;

    // Portrait full screen
    private final int mImageSizePortraitFullscreenWidth;
    private final int mImageSizePortraitFullscreenHeight;

    /**
     * Convenience bundling of image metrics.
     *
     * @param ctx Context
     */
    public VPImageMetrics(Context ctx) {

        // Shared screen metrics, created on first use
        if (MyProfileViewModel.instance == null) {
            // Created once from the first caller's context and reused by every later
            // VPImageMetrics.
            MyProfileViewModel.instance = new MyProfileViewModel(ctx);
        }
        MyProfileViewModel metrics = MyProfileViewModel.instance;

        int screenWidthForLandscape = metrics.landscapeWidth;
        int screenWidthForPortrait = metrics.portraitWidth;

        // Landscape full width
        mImageSizeLandscapeFullwidthWidth = screenWidthForLandscape;
        // Height for a 1.778 (16:9) ratio, e.g. width 1920 gives round(1079.87) = 1080.
        mImageSizeLandscapeFullwidthHeight = (int) Math.round(screenWidthForLandscape / 1.778);

        // Landscape full screen
        mImageSizeLandscapeFullscreenWidth = screenWidthForLandscape;
        // Divides by the wider of the screen ratio and 1.778, so the result is never taller than
        // 16:9. For example, ratio 2.0 at width 2160 gives 1080.
        mImageSizeLandscapeFullscreenHeight = (int) Math.round(screenWidthForLandscape
                / (metrics.screenAspectRatio > 1.778 ? metrics.screenAspectRatio : 1.778));

        // Portrait full width
        mImageSizePortraitFullwidthWidth = screenWidthForPortrait;
        mImageSizePortraitFullwidthHeight = (int) Math.round(screenWidthForPortrait / 1.778);

        // Portrait full width - tall
        mImageSizePortraitFullwidthTallWidth = screenWidthForPortrait;
        // Height for a 0.75 (3:4) ratio, e.g. width 1080 gives 1440.
        mImageSizePortraitFullwidthTallHeight = (int) Math.round(screenWidthForPortrait / 0.75);

        // Portrait full screen
        mImageSizePortraitFullscreenWidth = mImageSizePortraitFullwidthTallWidth / 2;
        // Height is the half width times the wider of the screen ratio and 1.778, e.g. 540 * 1.778
        // = 960.12, rounded to 960.
        mImageSizePortraitFullscreenHeight = (int) Math.round(mImageSizePortraitFullscreenWidth
                * (metrics.screenAspectRatio > 1.778 ? metrics.screenAspectRatio : 1.778));
    }

    /**
     * Get image height for a specified image type.
     *
     * @param type Image type.
     * @return Height of requested image type as pixels.
     */
    public int getImageHeight(VPImageType type) {
        int res;
        // A null type throws NullPointerException here. Types not listed get
        // IMAGE_SIZE_NOT_DEFINED.
        switch (type) {
        case LANDSCAPE_FULLWIDTH:
            res = mImageSizeLandscapeFullwidthHeight;
            break;
        case LANDSCAPE_FULLSCREEN:
            res = mImageSizeLandscapeFullscreenHeight;
            break;
        case PORTRAIT_FULLWIDTH:
            res = mImageSizePortraitFullwidthHeight;
            break;
        case PORTRAIT_FULLSCREEN:
            res = mImageSizePortraitFullscreenHeight;
            break;
        case PORTRAIT_FULLWIDTH_TALL:
            res = mImageSizePortraitFullwidthTallHeight;
            break;
        default:
            res = IMAGE_SIZE_NOT_DEFINED;
        }
        return res;
    }

    /**
     * Get image width for a specified image type.
     *
     * @param type Image type.
     * @return Width of requested image type as pixels.
     */
    public int getImageWidth(VPImageType type) {
        int res;
        switch (type) {
        case LANDSCAPE_FULLWIDTH:
            res = mImageSizeLandscapeFullwidthWidth;
            break;
        case LANDSCAPE_FULLSCREEN:
            res = mImageSizeLandscapeFullscreenWidth;
            break;
        case PORTRAIT_FULLWIDTH:
            res = mImageSizePortraitFullwidthWidth;
            break;
        case PORTRAIT_FULLSCREEN:
            res = mImageSizePortraitFullscreenWidth;
            break;
        case PORTRAIT_FULLWIDTH_TALL:
            res = mImageSizePortraitFullwidthTallWidth;
            break;
        default:
            res = IMAGE_SIZE_NOT_DEFINED;
        }
        return res;
    }
}
