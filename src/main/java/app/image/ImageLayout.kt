package app.image

/**
 * Image layouts accepted by the [ImageLoader].
 *
 * @property LANDSCAPE_FULLWIDTH
 * Landscape images, full width sizing.
 * @property LANDSCAPE_FULLSCREEN
 * Landscape images, full screen sizing.
 * @property PORTRAIT_FULLWIDTH
 * Portrait images, full width sizing.
 * @property PORTRAIT_FULLSCREEN
 * Portrait images, full screen sizing.
 * @property PORTRAIT_FULLWIDTH_TALL
 * Tall portrait images, full width sizing.
 */
enum class ImageLayout {
    /**
     * loadWithScale receives this as a nullable value and hands it to
     * ImageUrlBuilder.buildSizedUrl for sizing the URL.
     */
    LANDSCAPE_FULLWIDTH, LANDSCAPE_FULLSCREEN, PORTRAIT_FULLWIDTH, PORTRAIT_FULLSCREEN, PORTRAIT_FULLWIDTH_TALL
}
