/*
 * Downloads an offline Widevine license for one format. The helper is built from the media item's
 * DRM configuration. The result is the key set id on success, or an error when the DRM session
 * fails.
 */
package app.download5

import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.drm.DrmSession
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.drm.OfflineLicenseHelper

class DownloadLicenseBlock(
    private val configuration: MediaItem.DrmConfiguration,
    private val dataSourceFactory: DataSource.Factory,
    private val format: Format,
) {
    operator fun invoke(): LicenseResult {

        val url = configuration.licenseUri.toString()
        val forceUseDefaultUrl = configuration.forceDefaultLicenseUri
        val headers = configuration.licenseRequestHeaders
        val eventDispatcher = DrmSessionEventListener.EventDispatcher()

          val helper = OfflineLicenseHelper.newWidevineInstance(
            url,
            forceUseDefaultUrl,
            dataSourceFactory,
            headers,
            eventDispatcher,
        )

        // The finally block releases the helper on success and on failure, so each call builds and
        // disposes of its own helper. Exceptions other than DrmSessionException still propagate
        // after the release.
        return try {
            val keySetId = helper.downloadLicense(format)

            LicenseResult.Success(keySetId)
        } catch (e: DrmSession.DrmSessionException) {

            LicenseResult.Error
        } finally {
            helper.release()
        }
    }
}
