/*
 * Deletes the artwork directory of a download: first each direct child, then the directory itself,
 * logging whether that final delete succeeded.
 */
package app.download9

import android.content.Context
import app.logging2.AppLog

/**
 * Use case that deletes the stored images (artwork) of a download.
 */

class DeleteImagesContinuation(
    private val context: Context,
    private val guid: String,
) {
    suspend operator fun invoke(): Unit? {
        // Returns null when ImageStorage gives no file for the guid; otherwise returns Unit, even
        // if nothing existed.
        return ImageStorage.getImageFile(context, guid)?.let {
            if (it.exists()) {
                it.listFiles()?.forEach {
                    it.delete()
                }

                AppLog.warnTagged(TAG, "deleteImages for guid: $guid, deleted: ${it.delete()}")
            }
        }
    }

    companion object {
        private const val TAG = "FileDownloaderRepository"
    }
}
