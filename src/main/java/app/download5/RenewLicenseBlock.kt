/*
 * Renews a stored offline Widevine license from its key set id, using a helper built from the DRM
 * configuration. It returns the renewed key set id, or an error result when the DRM session fails.
 */
package app.download5

import androidx.media3.common.MediaItem
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.drm.DrmSession
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.drm.OfflineLicenseHelper

class RenewLicenseBlock(
    private val configuration: MediaItem.DrmConfiguration,
    private val dataSourceFactory: DataSource.Factory,
    private val licenseKey: ByteArray,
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

        // The finally block releases the helper on every path. Only DrmSessionException becomes an
        // error result, and other exceptions propagate after the release.
        return try {
            val renewedKeySetId = helper.renewLicense(licenseKey)
            LicenseResult.Success(renewedKeySetId)
        } catch (e: DrmSession.DrmSessionException) {
            LicenseResult.Error
        } finally {
            helper.release()
        }
    }
}
