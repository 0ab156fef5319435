/*
 * Authorizes a download in two requests. It fetches content metadata from the expanded
 * offline-save link, takes the DTG link from the first embedded block's product, then expands and
 * fetches that link. From the result it builds a Success with the license and encrypted playlist
 * links plus the product's duration and images. Each failure is logged and returned as an Error:
 * an IOException becomes NETWORK, two server status codes become NOT_AUTHORIZED_FOR_DOWNLOAD, and
 * everything else becomes UNKNOWN.
 */
package app.download9

import android.net.Uri
import androidx.core.net.toUri
import app.api.ContentApi
import app.logging2.AppLog
import com.damnhandy.uri.template.UriTemplate
import java.io.IOException
import net.zalnotia.json.JsonSerializers
import playservice.models.RemoteDtgError

internal class DownloadLinksRepository(
    private val authorizationApi: ContentApi
) {

    suspend fun fetchDtgLinks(offlineSaveLink: Uri): DownloadAuthResult {
        val urlString = offlineSaveLink.toString()
        val productUrl = UriTemplate.fromTemplate(urlString).expand()

        // Only IOException is caught here; any other exception from the call reaches the caller.
        val productResponse = try {
            authorizationApi.fetchContentMetadata(productUrl)
        } catch (e: IOException) {
            AppLog.errorTagged(TAG, "handleProductLink failed - network error", null)
            return DownloadAuthResult.Error(DownloadAuthResult.Error.ErrorType.NETWORK)
        }


        // Unlike the DTG step, a failed metadata response is not parsed and always yields UNKNOWN.
        if (!productResponse.isSuccessful) {
            AppLog.errorTagged(
                TAG,
                "handleProductLink failed - ${productResponse.message()}",
                null
            )
            return DownloadAuthResult.Error(DownloadAuthResult.Error.ErrorType.UNKNOWN)
        }

        val responseBody = productResponse.body()
        // Only the first embedded block is read. A missing link anywhere in this chain gives null
        // and ends in UNKNOWN below.
        val dtgLinkHref =
            responseBody?._embedded?.bratebexBlocks?.firstOrNull()?._embedded?.product?.links?.bratebexDtg2?.href

        val correctDtgUrl =
            dtgLinkHref?.let { UriTemplate.fromTemplate(it).expand() }
                ?: run {
                    AppLog.errorTagged(TAG, "DTG Link missing", null)
                    return DownloadAuthResult.Error(DownloadAuthResult.Error.ErrorType.UNKNOWN)
                }

        val dtgLinkResponse =
            try {
                authorizationApi.fetchSubtitleTracks(correctDtgUrl)
            } catch (e: IOException) {
                AppLog.errorTagged(TAG, "handleDtgLink failed - network error", null)
                return DownloadAuthResult.Error(DownloadAuthResult.Error.ErrorType.NETWORK)
            }

        if (!dtgLinkResponse.isSuccessful) {
            AppLog.errorTagged(
                TAG,
                "handleDtgLink failed - ${dtgLinkResponse.message()}",
                null
            )

            // The error body is decoded as RemoteDtgError. A missing body or any decoding
            // exception gives null, which falls through to UNKNOWN.
            val error = dtgLinkResponse.errorBody()?.string()?.let {
                try {
                    JsonSerializers.converterSerializer.decodeFromString(RemoteDtgError.serializer(), it)
                } catch (e: Exception) {
                    null
                }
            }

            val errorType = when (error?.statusCode) {
                // For example, statusCode 11003 maps to NOT_AUTHORIZED_FOR_DOWNLOAD, while 11001
                // or a null code maps to UNKNOWN.
                11002, 11003 -> DownloadAuthResult.Error.ErrorType.NOT_AUTHORIZED_FOR_DOWNLOAD
                else -> DownloadAuthResult.Error.ErrorType.UNKNOWN
            }


            return DownloadAuthResult.Error(errorType)
        }

        val playServiceResponse = dtgLinkResponse.body()

        // The license href passes through Uri and back to String. The playlist href is kept as
        // received.
        val licenseUrl = playServiceResponse?._links?.license?.href?.toUri()
            ?: run {
                AppLog.errorTagged(TAG, "licenseUrl missing from DTG response", null)
                return DownloadAuthResult.Error(DownloadAuthResult.Error.ErrorType.UNKNOWN)
            }

        val encryptedPlaylistLink = playServiceResponse?._links?.encryptedPlaylist?.href
            ?: run {
                AppLog.errorTagged(TAG, "encryptedPlaylistLink missing from DTG response", null)
                return DownloadAuthResult.Error(DownloadAuthResult.Error.ErrorType.UNKNOWN)
            }
        // Duration and images are nullable in Success, so their absence does not fail the
        // authorization.
        val product = responseBody?._embedded?.bratebexBlocks?.firstOrNull()?._embedded?.product
        val contentDurationMs = product?.content?.duration?.milliseconds
        val images = product?.content?.images

        return DownloadAuthResult.Success(
            licenseUrl = licenseUrl.toString(),
            encryptedPlaylistLink = encryptedPlaylistLink,
            contentDurationMs = contentDurationMs,
            images = images
        )
    }


    companion object {
        private const val TAG = "DtgAuthorizationRepository"
    }
}
