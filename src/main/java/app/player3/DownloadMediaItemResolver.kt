/*
 * Turns a download id into a playable configuration by reading the stored download request from
 * the helper's download index.
 */
package app.player3

import androidx.media3.common.C
import androidx.media3.common.MediaItem
import mediaplayer.DownloadConfig
import com.bratebex.android.vc2.player.PlayerFragment

class DownloadMediaItemResolver(val fragment: PlayerFragment) : Function1<String, DownloadConfig?> {
    override fun invoke(downloadId: String): DownloadConfig? {
        val download = fragment.downloadMediaItemHelper.downloadManager.downloadIndex.getDownload(downloadId)
        // A missing download, or one without a request, makes the result null. Otherwise the
        // request's id, URI, cache key, MIME type and stream keys are copied into a new MediaItem.
        // It gets a Widevine DRM configuration with no license URI and a single session, which
        // carries the request's key set id.
        val item = download?.request?.run {
            MediaItem.Builder()
                .setMediaId(id)
                .setUri(uri)
                .setCustomCacheKey(customCacheKey)
                .setMimeType(mimeType)
                .setStreamKeys(streamKeys)
                .setDrmConfiguration(
                    MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID)
                        .setLicenseUri(null as String?)
                        .setMultiSession(false)
                        .build()
                        .buildUpon()
                        .setKeySetId(keySetId)
                        .build()
                )
                .build()
        }

        // The rebuilt item is paired with the helper's data source factory.
        return item?.let {
            DownloadConfig(
                it,
                fragment.downloadMediaItemHelper.dataSourceFactory
            )
        }
    }
}
