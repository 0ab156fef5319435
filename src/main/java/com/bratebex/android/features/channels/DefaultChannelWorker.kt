/*
 * Keeps the app's default Android TV home screen preview channel filled with programs. The worker
 * finds or publishes the channel tagged with CHANNEL_ID_STRING, then blocks on repository calls in
 * a fixed order: fetch the root page for the device region, check portability to set the account
 * country, and load the top shelf section. When that section yields products, the channel's old
 * programs are deleted and up to ten new ones are published. Each path that returns normally
 * reports success, even when a fetch fails or yields nothing.
 */
package com.bratebex.android.features.channels

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import androidx.tvprovider.media.tv.PreviewChannel
import androidx.tvprovider.media.tv.PreviewChannelHelper
import androidx.tvprovider.media.tv.PreviewProgram
import androidx.tvprovider.media.tv.TvContractCompat
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.bratebex.android.R
import com.bratebex.android.features.home.HomeActivity
import com.bratebex.network.dto.VPProduct
import com.bratebex.network.dto.VPSectionResponse
import com.bratebex.network.features.login.LoginRepository
import com.bratebex.network.features.login.PortabilityResponse
import com.bratebex.network.features.login.UserInfo
import com.bratebex.network.getUrl
import com.bratebex.network.repository.ContentRepository
import com.bratebex.network.repository.TvLaunchRepository
import device.DeviceInfo
import kotlinx.coroutines.runBlocking
import app.logging2.Logger
import network.NetworkResult
import java.io.IOException

/**
 * There is no (Context, WorkerParameters)-only constructor, so WorkManager's default reflective
 * factory cannot build this worker; it needs a WorkerFactory that supplies the three repositories.
 */
class DefaultChannelWorker(
    private val context: Context,
    params: WorkerParameters,
    private val contentRepository: ContentRepository,
    private val loginRepository: LoginRepository,
    private val tvLaunchRepository: TvLaunchRepository,
) : Worker(context, params) {
    @Throws(IOException::class)
    override fun doWork(): ListenableWorker.Result {
        // Preview channels rely on TvContract APIs added in Android O (API 26). On older versions
        // the work ends with success, so nothing is published and no retry is asked for.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Logger.debug("DefaultChannelWorker", "Home screen channels are not supported before Android O; skipping work")
            return ListenableWorker.Result.success()
        }
        val channelHelper = PreviewChannelHelper(context)
        val channels = channelHelper.allChannels
        // Matching on the internal provider id makes repeated runs reuse one channel instead of
        // publishing a second one.
        val defaultChannel = channels.find { it.internalProviderId == CHANNEL_ID_STRING }
        val channelId =
            if (defaultChannel != null) {
                defaultChannel.id
            } else {
                // The logo is only decoded when the channel has to be created.
                val logo = BitmapFactory.decodeResource(context.resources, R.drawable.bratebex_logo_tv)
                val newChannel = PreviewChannel.Builder().apply {
                    setDisplayName(context.getString(R.string.channels_tv_info_default_channel_title))
                    setDescription(context.getString(R.string.channels_tv_info_default_channel_title))
                    setAppLinkIntent(Intent(context, HomeActivity::class.java))
                    setInternalProviderId(CHANNEL_ID_STRING)
                    setLogo(logo)
                }.build()
                // publishDefaultChannel returns the new channel's row id, which the programs below
                // are attached to.
                channelHelper.publishDefaultChannel(newChannel)
            }
        // runBlocking holds the worker's background thread until the suspend calls finish, so
        // doWork returns only after publishing is done.
        runBlocking {
            // The region is the part of the locale after the first hyphen. For example, "sv-SE"
            // gives "SE", while "sv", an empty locale or a null DeviceInfo.current gives "se".
            val region = DeviceInfo.current?.locale.orEmpty().substringAfter("-", "se")
            // Any result other than Success leaves the block early, so the channel keeps whatever
            // programs it already had.
            val rootPage =
                tvLaunchRepository.getRootPageForDefaultChannel(region) as? com.bratebex.network.Result.Success<VPSectionResponse>
                    ?: return@runBlocking
            val portabilityLink = rootPage.data.pageLinks?.geolocationLink
            Logger.debug("DefaultChannelWorker", "portability link: ${portabilityLink?.getUrl()}")
            // Both the geolocation link and the top shelf link must be present. If either is
            // missing, nothing is changed.
            if (portabilityLink != null) {
                val topSelfLink = rootPage.data.pageLinks?.topShelfLink
                Logger.debug("DefaultChannelWorker", "topShelf link: ${topSelfLink?.getUrl()}")
                if (topSelfLink != null) {
                    // The section's link fields are copied into the login package's Link type. A
                    // failed check, or a response with no country code, gives null here.
                    val countryCode = (loginRepository.checkPortability(com.bratebex.network.features.links.Link(portabilityLink.templatedHref, portabilityLink.baseUrl, portabilityLink.title)) as? NetworkResult.Success<PortabilityResponse>)?.data?.geoData?.countryCode?.lowercase()
                    Logger.debug("DefaultChannelWorker", "country code: $countryCode")
                    // UserInfo is shared state, so code that later reads accountCountry sees this
                    // value. It is set to "se" when no country came back.
                    UserInfo.accountCountry = countryCode ?: "se"
                    // Only the first block of the section is used. The safe cast gives null when
                    // that block's data is not a List.
                    val productList = contentRepository.getSectionResponse(sectionUrl = topSelfLink.getUrl()).body()?.embedded?.blocks?.firstOrNull()?.data as? List<VPProduct>
                    Logger.debug("DefaultChannelWorker", "product list size: ${productList?.size}")
                    if (productList != null && productList.isNotEmpty()) {
                        val uri =
                            TvContractCompat.PreviewPrograms.CONTENT_URI
                                .buildUpon()
                                .appendQueryParameter("channel", "$channelId")
                                .build()
                        // The old programs are deleted only after a non-empty list has arrived.
                        // This replaces the row instead of adding to it, and it means a failed
                        // fetch keeps the previous programs.
                        context.contentResolver.delete(uri, null, null)
                        // take(10) caps the candidates at ten. Skipped unsupported types lower the
                        // count, so fewer than ten programs may be published.
                        productList.take(10).forEach { product ->
                            val program =
                                PreviewProgram.Builder().apply {
                                    setChannelId(channelId)
                                    setType(
                                        when (product.type) {
                                            VPProduct.ProductType.EPISODE -> {
                                                TvContractCompat.PreviewPrograms.TYPE_TV_EPISODE
                                            }

                                            VPProduct.ProductType.SERIES -> {
                                                TvContractCompat.PreviewPrograms.TYPE_TV_SERIES
                                            }

                                            VPProduct.ProductType.MOVIE -> {
                                                TvContractCompat.PreviewPrograms.TYPE_MOVIE
                                            }

                                            else -> {
                                                // A product of an unsupported type is skipped, and
                                                // the products after it are still published.
                                                Logger.debug("DefaultChannelWorker", "Bratebex Default Channel is not supported for Video Type: ${product.type}")
                                                return@forEach
                                            }
                                        },
                                    )
                                    setTitle(product.title)
                                    setDescription(product.content?.synopsis)
                                    // When the image is missing, an empty string is parsed, which
                                    // gives an empty Uri.
                                    setPosterArtUri(Uri.parse(product.content?.images?.landscapeCoverartImage?.getUrl(POSTER_WIDTH, POSTER_HEIGHT).orEmpty()))
                                    setPosterArtAspectRatio(TvContractCompat.PreviewPrograms.ASPECT_RATIO_16_9)
                                    setIntentUri(
                                        Uri.parse(
                                            product.links?.googleWatchActionLink?.templatedHref.orEmpty().let {
                                                if (it.isNotEmpty()) {
                                                    // The tracking parameters are joined onto the href
                                                    // with "&". An empty href is passed through
                                                    // unchanged, so no link is built from the parameters
                                                    // alone.
                                                    val expandedDefaultChannelLink = it.plus("&utm_medium=app-channel&utm_source=android-tv")
                                                    Logger.log("expandedDefaultChannelLink: $expandedDefaultChannelLink", null)
                                                    return@let expandedDefaultChannelLink
                                                } else {
                                                    return@let it
                                                }
                                            },
                                        ),
                                    )
                                    // The product's guid ties each program back to its product. It
                                    // is null when system is missing.
                                    setInternalProviderId(product.system?.guid)
                                }
                            channelHelper.publishPreviewProgram(program.build())
                        }
                    }
                }
            }
        }
        // Success is returned even when nothing was refreshed, so WorkManager does not retry this
        // run.
        return ListenableWorker.Result.success()
    }

    companion object {
        /**
         * Public, so that code outside this class can refer to the same tag used to find the
         * channel among this app's preview channels.
         */
        const val CHANNEL_ID_STRING = "BRATEBEX_DEFAULT_CHANNEL_ID"

        /** The size the programs' 16:9 poster art is asked for at. */
        private const val POSTER_WIDTH = 1280
        private const val POSTER_HEIGHT = 720
    }
}
