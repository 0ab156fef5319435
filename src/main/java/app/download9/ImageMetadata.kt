/*
 * Holds four optional artwork images of a download. Each image's width and height fill its URI
 * template when the image is saved.
 */
package app.download9

import android.net.Uri

data class ImageMetadata(
    val coverArtLandscapeUri: Image?,
    val coverArtPortraitUri: Image?,
    val eventLandscapeUri: Image?,
    val heroUri: Image?
) {
    data class Image(
        val uri: Uri?,
        val width: Int,
        val height: Int
    )
}
