/*
 * Builds ad breaks from a media3 Timeline whose first window carries a DASH manifest. getAdBreaks
 * walks the periods in order and adds the duration of each period without ad signaling to a
 * running content offset. Each period whose DASH event streams carry the ad-id-signaling scheme
 * becomes one Ad at the current offset. Its ids come from the first event's CDATA-wrapped JSON,
 * and its state and duration come from the period's first ad. Ads with equal positions are then
 * grouped into one AdBreak, kept in first-seen order. getDashPeriod and hasAdSignaling give null
 * or false when the manifest is not DASH.
 */
package com.bratebex.android.player.players.exo.tools

import android.net.Uri
import androidx.annotation.OptIn
import androidx.media3.common.AdPlaybackState
import androidx.media3.common.Timeline
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.exoplayer.dash.manifest.Period
import com.bratebex.android.player.session.metadataengine.ContentMetadataModel.AdBreak
import ads.cdata.AdCdataModel
import net.zalnotia.json.JsonSerializers
import java.nio.charset.Charset
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@OptIn(markerClass = [UnstableApi::class])
internal fun Timeline.getAdBreaks(): List<AdBreak> {
    val ads = mutableListOf<AdBreak.Ad>()
    // Start time in ms of the current period; only content periods advance it.
    var offset = 0L

    for (i in 0 until this.periodCount) {
        val period = this.getPeriod(i, Timeline.Period())

        // No ad signaling info, then content
        if(!this.hasAdSignaling(i)) {
            // Ad periods add nothing to the offset, so back-to-back ad periods share one
            // positionMs. For example, 30000 ms of content followed by two ad periods gives one
            // break at 30000 holding two ads.
            offset += period.durationMs
            continue
        }

        // Has ad signaling so these periods are for ads
        val preRoll = offset == 0L
        // Any missing link in this chain yields null ids. An exception from decoding is not caught
        // here and leaves getAdBreaks.
        val identifier = this.getDashPeriod(i)
            ?.eventStreams?.firstOrNull()
            ?.events?.firstOrNull()
            ?.messageData
            ?.let {
                val xml = String(it, Charset.defaultCharset())
                // Strips the CDATA markers so the remaining text can be decoded as JSON.
                val json = xml.replace("<!\\[CDATA\\[|\\]\\]>".toRegex(), "")
                JsonSerializers.converterSerializer.decodeFromString(AdCdataModel.serializer(), json)
            }?.identifiers?.firstOrNull()
        // Keeps only the last path segment, e.g. a tracking URI ending in /abc gives abc.
        val campaignId = identifier?.trackingUri?.let { Uri.parse(it).lastPathSegment }
        val adId = identifier?.value
        val periodId = this.getDashPeriod(i)?.id
        // Checks only ad 0 of ad group 0; unavailable counts as not played.
        val state = when(period.getAdState(0, 0)) {
            AdPlaybackState.AD_STATE_UNAVAILABLE, AdPlaybackState.AD_STATE_AVAILABLE -> AdBreak.Ad.State.NotPlayed
            AdPlaybackState.AD_STATE_SKIPPED -> AdBreak.Ad.State.Skipped
            AdPlaybackState.AD_STATE_PLAYED -> AdBreak.Ad.State.Played
            else -> AdBreak.Ad.State.Unknown
        }
        val durationMs = period.getAdDurationUs(0, 0)
                .toDuration(DurationUnit.MICROSECONDS)
                .inWholeMilliseconds

        ads.add(
            AdBreak.Ad(
                ssaiSessionId = campaignId,
                adCreativeId = adId,
                adId = periodId,
                isPreRoll = preRoll,
                positionMs = offset,
                state = state,
                durationMs = durationMs
            )
        )
    }

    // Group ad periods by ad-breaks
    return ads
        .groupBy { it.positionMs }
        .map { (startOffset, ads) ->
            AdBreak(
                positionMs = startOffset,
                ads = ads
            )
        }
}

@OptIn(markerClass = [UnstableApi::class])
internal fun Timeline.getDashPeriod(adIndex: Int): Period? {
    // Uses the first window with shuffle off, and timeline period i is read as manifest period i.
    val window = this.getWindow(this.getFirstWindowIndex(false), Timeline.Window())
    val manifest = window.manifest

    if(manifest is DashManifest) {
        return manifest.getPeriod(adIndex)
    }

    return null
}

/**
 * Matched as a substring of schemeIdUri, not by equality.
 */
internal const val VMAP_AD_ID_SCHEME = "ad-id-signaling"

@OptIn(markerClass = [UnstableApi::class])
internal fun Timeline.hasAdSignaling(periodIndex: Int): Boolean {
    return this.getDashPeriod(periodIndex)?.eventStreams?.any {
        it.schemeIdUri.contains(VMAP_AD_ID_SCHEME)
    } == true
}

/**
 * Passes setIds = true so the returned period has its id and uid filled. The loop above calls the
 * two-argument member instead.
 */
internal fun Timeline.getPeriod(periodIndex: Int): Timeline.Period {
    return this.getPeriod(periodIndex, Timeline.Period(), true)
}
