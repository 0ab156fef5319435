/*
 * Turns a Widevine-protected content URL into a media3 DownloadRequest with license bytes attached
 * as its key set ID. prepareDownload builds a MediaItem with a DRM configuration and suspends
 * until DownloadHelperCallback reports that the DownloadHelper is prepared. It then looks for a
 * format with DRM init data, fetches license bytes on the IO dispatcher, and lets
 * buildDownloadRequest apply bitrate-capped track selections to every period. renewLicense uses
 * the same pieces in a different order: it fetches the license from an existing key first, and
 * only then prepares the helper and selects tracks. Failures end in an Error result, mostly after
 * an AppLog entry under TAG.
 */
package app.download5

import android.content.Context
import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.offline.DownloadHelper
import app.logging2.AppLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.suspendCoroutine

@OptIn(UnstableApi::class)
internal class ExoPlayerDownloadRepository(
    private val context: Context,
    private val dataSourceFactory: DataSource.Factory,
) {
    /**
     * max is the video bitrate cap handed on to track selection. Content where no format carries
     * DRM init data still gets a request, with an empty key set ID.
     */
    suspend fun prepareDownload(
        contentId: String,
        licenseUrl: String,
        contentUrl: String,
        max: Int,
    ): DownloadRequestResult {
        // This single-session Widevine configuration is also handed to DownloadLicenseBlock later,
        // so the MediaItem and the license fetch share the same license URI.
        val drmConfig = MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID)
            .setLicenseUri(licenseUrl)
            .setMultiSession(false)
            .build()

        val mediaItem = MediaItem.Builder()
            .setUri(contentUrl)
            .setDrmConfiguration(drmConfig)
            .build()

        // The renderers factory gives the helper the renderer capabilities it uses to map tracks
        // to renderers; extension renderers are off and decoder fallback is on.
        val helper = DownloadHelper.forMediaItem(
            context,
            mediaItem,
            DefaultRenderersFactory(context).setExtensionRendererMode(
                DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF
            ).setEnableAudioTrackPlaybackParams(false).setEnableDecoderFallback(true),
            dataSourceFactory
        )
        // The coroutine waits here until DownloadHelperCallback resumes it; the helper must be
        // prepared before its periods, mapped track info or tracks can be read below.
        val result = suspendCoroutine<FetchResult> { continuation ->
            helper.prepare(DownloadHelperCallback(continuation))
        }
        if (result is FetchResult.Error) {
            AppLog.log(
                AppLog.Severity.ERROR,
                TAG,
                "Download failed: Failed to prepare download",
                result.exception,
                null
            )
            return DownloadRequestResult.Error
        }
        AppLog.warnTagged(TAG, "Download is prepared")
        val format = helper.searchFormat()
        // There are three outcomes. No format with init data counts as clear content and falls
        // through to an empty key. Init data with no Widevine entry that holds data fails.
        // Anything else fetches a license.
        if (format == null) {
            AppLog.warnTagged(TAG, "onPrepared: format null, no DRM")
        } else if (format.drmInitData?.let { drmInitData ->
                (0 until drmInitData.schemeDataCount).none { index ->
                    val schemeData = drmInitData.get(index)
                    schemeData.matches(C.WIDEVINE_UUID) && schemeData.hasData()
                }
            } == true
        ) {
            AppLog.errorTagged(
                TAG,
                "Download failed: Downloading content where DRM scheme data is not located in the manifest is not supported",
                null
            )
            return DownloadRequestResult.Error
        } else {
            AppLog.warnTagged(TAG, "Fetching license")
            // The license fetch runs on Dispatchers.IO and receives the format that searchFormat
            // found.
            val licenseResult =
                withContext(Dispatchers.IO) {
                    DownloadLicenseBlock(
                        drmConfig,
                        dataSourceFactory,
                        format
                    )
                }
            if (licenseResult == LicenseResult.Error) {
                AppLog.errorTagged(
                    TAG,
                    "Download failed: Failed to fetch widevine license",
                    null
                )
                return DownloadRequestResult.Error
            }
            // Any result other than LicenseResult.Error is cast to Success here; a different
            // subtype would throw ClassCastException.
            return helper.buildDownloadRequest(
                contentId,
                (licenseResult as LicenseResult.Success).licenseBytes,
                max
            )
        }
        // Only the format == null branch reaches this line, so the request carries an empty key
        // set ID.
        return helper.buildDownloadRequest(contentId, ByteArray(0), max)
    }

    // First format of any period that carries DRM init data
    private fun DownloadHelper.searchFormat(): Format? {
        // The loops run period, renderer, group, then format, so the lowest period index wins
        // first, then the lowest renderer index, and so on.
        for (periodIndex in 0 until periodCount) {
            val mappedTrackInfo = getMappedTrackInfo(periodIndex)
            for (rendererIndex in 0 until mappedTrackInfo.rendererCount) {
                val trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)
                for (groupIndex in 0 until trackGroups.length) {
                    val trackGroup = trackGroups.get(groupIndex)
                    for (formatIndex in 0 until trackGroup.length) {
                        val format = trackGroup.getFormat(formatIndex)
                        if (format.drmInitData != null) {
                            return format
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * Attaches licenseBytes as the key set ID. Period 0 must contain a video, audio or text group,
     * and every period gets the same parameters, which are built from period 0's tracks.
     */
    @OptIn(UnstableApi::class)
    fun DownloadHelper.buildDownloadRequest(
        contentId: String,
        licenseBytes: ByteArray,
        maxBitrate: Int
    ): DownloadRequestResult {
        AppLog.warnTagged(TAG, "onDownloadPrepared")
        // With zero periods there is nothing to select, so the request is taken from the helper
        // without overrides.
        if (periodCount == 0) {
            release()
            return DownloadRequestResult.Success(
                getDownloadRequest(contentId, null)
                    .copyWithKeySetId(licenseBytes)
            )
        }
        val tracks = getTracks(0)
        // This value only has to be non-null; which track type was found is not used afterwards.
        val existingTrackType = tracks.groups.firstNotNullOfOrNull { group ->
            getTrackType(group).takeIf { it != TrackType.Unknown }
        }
        if (existingTrackType != null) {
            val parameters = buildTrackSelectorParameters(context, maxBitrate)
            if (parameters == null) {
                return DownloadRequestResult.Error
            }
            // replaceTrackSelections discards the helper's current selections for period i before
            // it applies the parameters.
            for (i in 0 until periodCount) {
                replaceTrackSelections(
                    i,
                    parameters
                )
            }
            val request = getDownloadRequest(contentId, null)
                .copyWithKeySetId(licenseBytes)
            // An empty streamKeys list after selection is treated as a failure.
            return if (request.streamKeys.isEmpty()) {
                AppLog.errorTagged(
                    TAG,
                    "Download failed: streamKeys empty",
                    null
                )
                DownloadRequestResult.Error
            } else {
                DownloadRequestResult.Success(request)
            }
        }
        // This is reached when every group in period 0 has an unknown type; the helper is released
        // before the method returns Error.
        AppLog.errorTagged(
            TAG,
            "Download failed: Failed to find Audio, Video or subtitle tracks",
            null
        )
        release()
        return DownloadRequestResult.Error
    }

    /**
     * Unlike prepareDownload, this method fetches the license from licenseKey before the helper is
     * prepared. A license failure therefore returns before any preparation, and no DRM format
     * check is made.
     */
    suspend fun renewLicense(
        contentId: String,
        licenseUrl: String,
        contentUrl: String,
        licenseKey: ByteArray,
        max: Int
    ): StartDownloadResult {
        val drmConfig = MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID)
            .setLicenseUri(licenseUrl)
            .setMultiSession(false)
            .build()

        val mediaItem = MediaItem.Builder()
            .setUri(contentUrl)
            .setDrmConfiguration(drmConfig)
            .build()

        val helper = DownloadHelper.forMediaItem(
            context,
            mediaItem,
            DefaultRenderersFactory(context).setExtensionRendererMode(
                DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF
            ).setEnableAudioTrackPlaybackParams(false).setEnableDecoderFallback(true),
            dataSourceFactory
        )

        AppLog.warnTagged(TAG, "Fetching license")
        val licenseResult =
            withContext(Dispatchers.IO) {
                RenewLicenseBlock(
                    drmConfig,
                    dataSourceFactory,
                    licenseKey
                )
            }
        if (licenseResult == LicenseResult.Error) {
            AppLog.errorTagged(TAG, "Download failed: Failed to fetch widevine license", null)
            return StartDownloadResult.Error
        }

        // Preparation is still needed after the renewal, because track selections and the
        // request's stream keys come from the prepared helper.
        val prepareResult = suspendCoroutine<FetchResult> { continuation ->
            helper.prepare(DownloadHelperCallback(continuation))
        }
        if (prepareResult is FetchResult.Error) {
            AppLog.log(
                AppLog.Severity.ERROR,
                TAG,
                "Download failed: Failed to prepare download for renewal",
                prepareResult.exception,
                null
            )
            return StartDownloadResult.Error
        }

        // A null result means period 0 has no video group or no video track under max;
        // buildTrackSelectorParameters logs both cases.
        val parameters = helper.buildTrackSelectorParameters(context, max)
        if (parameters == null) {
            return StartDownloadResult.Error
        }
        for (i in 0 until helper.periodCount) {
            helper.replaceTrackSelections(
                i,
                parameters
            )
        }

        // The renewed license bytes become the key set ID; as in prepareDownload, the cast assumes
        // that any result other than Error is Success.
        return StartDownloadResult.Success(
            helper.getDownloadRequest(
                contentId,
                null
            ).copyWithKeySetId((licenseResult as LicenseResult.Success).licenseBytes)
        )
    }

}
