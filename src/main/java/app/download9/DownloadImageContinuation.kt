/*
 * Downloads up to four artwork images into the per-guid image directory, creating the directory
 * first when it is absent.
 */
package app.download9

import android.content.Context
import java.io.File

/**
 * Use case that downloads artwork and stores it in the download's image directory.
 */

class DownloadImageContinuation(
    private val context: Context,
    private val guid: String,
    private val images: ImageMetadata,
    private val fileDownloader: FileDownloaderRepository
) {
    suspend operator fun invoke(): Unit? {
        // Returns null, and downloads nothing, when ImageStorage yields no directory.
        return ImageStorage.getImageFile(context, guid)?.let { dir ->
            if (!dir.exists()) {
                dir.mkdirs()
            }

            // Each URI is optional and skipped when null. Present ones are saved one after another
            // under fixed file names inside dir.
            images.coverArtLandscapeUri?.let {
                val destination = File(dir, "coverart_landscape.jpg")
                fileDownloader.saveImage(destination, it)
            }
            images.coverArtPortraitUri?.let {
                val destination = File(dir, "coverart_portrait.jpg")
                fileDownloader.saveImage(destination, it)
            }
            images.eventLandscapeUri?.let {
                val destination = File(dir, "event_landscape.jpg")
                fileDownloader.saveImage(destination, it)
            }
            images.heroUri?.let {
                val destination = File(dir, "hero.jpg")
                fileDownloader.saveImage(destination, it)
            }
        }
    }
}
