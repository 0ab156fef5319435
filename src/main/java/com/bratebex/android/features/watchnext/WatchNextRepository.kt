package com.bratebex.android.features.watchnext

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import androidx.tvprovider.media.tv.TvContractCompat.WatchNextPrograms
import androidx.tvprovider.media.tv.WatchNextProgram
import com.bratebex.network.dto.VPProduct

/**
 * Reads the TV provider's Watch Next row and fills a program from a product. Writers lock on this
 * object, so one look-up and its write are not interleaved with another's.
 */
object WatchNextRepository {
    private const val POSTER_WIDTH = 480
    private const val POSTER_HEIGHT = 270

    /** Only a TV (leanback) device has the Watch Next row. */
    fun isWatchNextSupported(context: Context): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)

    /** The first program of the row that [predicate] accepts, or null. */
    fun findWatchNextProgram(context: Context, predicate: (WatchNextProgram) -> Boolean): WatchNextProgram? {
        context.contentResolver.query(WatchNextPrograms.CONTENT_URI, WatchNextProgram.PROJECTION, null, null, null)
            ?.use { cursor ->
                while (cursor.moveToNext()) {
                    val program = WatchNextProgram.fromCursor(cursor)
                    if (predicate(program)) return program
                }
            }
        return null
    }

    /** Sets what the row shows of [product]: its kind, title, poster, progress and guid. */
    fun applyProductAttributes(
        builder: WatchNextProgram.Builder,
        product: VPProduct,
        type: Int,
        watchNextType: Int,
        lastPlaybackPositionMillis: Int,
        durationMillis: Int
    ) {
        val content = product.content
        val poster = content?.images?.landscapeImage ?: content?.images?.fallbackImage
        builder.setType(type)
            .setWatchNextType(watchNextType)
            .setTitle(content?.series?.title?.takeUnless { it.isBlank() } ?: content?.title)
            .setDescription(content?.synopsis)
            .setInternalProviderId(product.system?.guid ?: "")
            .setLastPlaybackPositionMillis(lastPlaybackPositionMillis)
            .setDurationMillis(durationMillis)
            .setLastEngagementTimeUtcMillis(System.currentTimeMillis())
        poster?.let { builder.setPosterArtUri(Uri.parse(it.getUrl(POSTER_WIDTH, POSTER_HEIGHT))) }
    }
}
