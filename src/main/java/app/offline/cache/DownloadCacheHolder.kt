/*
 * Builds image paths for a downloaded title by looking up its download data through a Guava
 * LoadingCache. The cache and the file handler are kept here and created lazily, the first by this
 * holder and the second by DownloadCacheLoader, which writes it back into this holder.
 */
package app.offline.cache

import android.content.Context
import app.injection.FileHandler
import com.bratebex.android.vc2.fragment.offline.file.VPDtgFileData
import com.bratebex.networkV2.api.dto.product.VPProductImageModel
import com.google.common.cache.CacheBuilder
import com.google.common.cache.LoadingCache
import java.io.File

class DownloadCacheHolder {
    /**
     * Set on the first image lookup and reused afterwards; no size or expiry is configured, so
     * loaded entries stay cached.
     */
    internal var cache: LoadingCache<String, VPDtgFileData>? = null
    internal var storageHelper: FileHandler? = null

    /**
     * Images of a legacy (TelviNex) download, read from its images folder; only files that exist
     * get a path.
     */
    fun getAndLoadVODImages(guid: String, context: Context): VPProductImageModel {
        // On a cache miss get runs DownloadCacheLoader.load for the guid; a checked load failure
        // comes out of get wrapped in an ExecutionException.
        val loaded = cache
            ?: CacheBuilder.newBuilder().build(DownloadCacheLoader(this, context)).also { cache = it }
        // Each of the five setters below runs only if its file exists, so missing images stay
        // unset in the model.
        val images = loaded.get(guid).imagesFilePath
        return VPProductImageModel().apply {
            File(images, "coverart_landscape.jpg").takeIf { it.exists() }?.let { setCoverart169(it.canonicalPath) }
            File(images, "coverart_portrait.jpg").takeIf { it.exists() }?.let { setCoverart23(it.canonicalPath) }
            File(images, "hero.jpg").takeIf { it.exists() }?.let { setHero169(it.canonicalPath) }
            File(images, "event_landscape.jpg").takeIf { it.exists() }?.let { setEvent169(it.canonicalPath) }
            File(images, "event_portrait.jpg").takeIf { it.exists() }?.let { setEvent23(it.canonicalPath) }
        }
    }
}
