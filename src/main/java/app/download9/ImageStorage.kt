/*
 * Resolves image files inside an images folder of the app's external files directory.
 */
package app.download9

import android.content.Context
import android.os.Environment
import java.io.File

object ImageStorage {
    @JvmField
    val imagesDirectory = Environment.DIRECTORY_DOWNLOADS + "/images"

    @JvmStatic
    fun getImageFile(context: Context, fileName: String): File? {
        // Returns null when getExternalFilesDir returns null, for example when external storage is
        // unavailable.
        return context.getExternalFilesDir(imagesDirectory)?.let { return File(it, fileName) }
    }
}
