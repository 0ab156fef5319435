package app.download9

import android.content.Context

import app.api.FileDownloadApi
import com.damnhandy.uri.template.UriTemplate
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.coroutineScope

class FileDownloaderRepository(private val fileDownloadApi: FileDownloadApi) {

    suspend fun saveImage(
        file: File,
        image: ImageMetadata.Image
    ) = coroutineScope {
        val uri = UriTemplate.fromTemplate((image.uri ?: return@coroutineScope null).toString()).set("width", image.width).set("height", image.height).expand()
        // A null uri, body or stream skips writing, leaving the file untouched and returning null.
        fileDownloadApi.download(uri).body()?.byteStream()?.use { inputStream: InputStream ->
            FileOutputStream(file).use { outputStream ->
                // Buffers the whole image in memory; available() only hints the size, floored at
                // DEFAULT_BUFFER_SIZE.
                val byteArrayOutputStream = ByteArrayOutputStream(
                    maxOf(DEFAULT_BUFFER_SIZE, inputStream.available())
                )
                inputStream.copyTo(byteArrayOutputStream)
                outputStream.write(byteArrayOutputStream.toByteArray())
                outputStream.flush()
            }
        }
    }

    /** Downloads the artwork of the download with this guid into its image directory. */
    suspend fun downloadImages(context: Context, guid: String, images: ImageMetadata) =
        DownloadImageContinuation(context, guid, images, this)()

    /** Deletes the stored images (artwork) of the download with this guid. */
    suspend fun deleteImages(context: Context, guid: String) = DeleteImagesContinuation(context, guid)()
}
