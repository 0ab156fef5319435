/*
 * Loads download data for a cache key by resolving the key's folder through a FileHandler and
 * wrapping its images subfolder.
 */
package app.offline.cache

import android.content.Context
import app.injection.FileHandler
import com.google.common.cache.CacheLoader
import com.bratebex.android.vc2.fragment.offline.file.VPDtgFileData
import java.io.File
import java.io.IOException

internal class DownloadCacheLoader(
    private val downloadCacheHolder: DownloadCacheHolder,
    private val context: Context
) : CacheLoader<String, VPDtgFileData>() {

    @Throws(IOException::class)
    override fun load(key: String): VPDtgFileData {
        // Reuses the holder's file handler, or creates one from the context and stores it in the
        // holder so later loads share it.
        val storageHelper = downloadCacheHolder.storageHelper
            ?: FileHandler(context).also { downloadCacheHolder.storageHelper = it }
        val directory = storageHelper.resolveFolder(key).absolutePath
        val path = "$directory/images"
        return VPDtgFileData(File(path))
    }
}
