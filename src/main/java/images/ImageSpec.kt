package images

/** How big an image is loaded. */
sealed class ImageSpec {
    data class Dimensions(val width: Int, val height: Int) : ImageSpec()
}
