/*
 * Extensions on VPProduct that flatten its nested content, series and system data into plain
 * values, type and flag checks, and display strings. Most getters walk nullable chains and fall
 * back to an empty list, 0, an empty string or the current time, so callers rarely see null. The
 * upcoming label and the readable length read string resources through the application singleton,
 * which must already be set, while the remaining-duration label gets its strings through a
 * resolver passed in by the caller. Two converters build a new VPProduct by parsing JSON, one from
 * a sport product and one from the receiver's raw JSON.
 */
@file:JvmName("ProductExtensionsKt")

package com.bratebex.android.vc2.model

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract
import android.net.Uri
import com.bratebex.android.streaming.data.models.PlaylistMediaItem
import com.bratebex.android.vc2.utility.BratebexApplication
import com.bratebex.network.dto.Availability
import com.bratebex.network.dto.VPSeries
import com.bratebex.networkV2.api.VPGsonCreator
import com.bratebex.networkV2.api.dto.page.sport.product.VPSportProduct
import com.bratebex.networkV2.api.dto.product.VPProductLanguageModel
import app.download2.UiDownloadModel
import app.injection.ProductDateFormatter
import app.injection.getAvailabilityText
import network.expandLink
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Interval
import org.joda.time.format.DateTimeFormat
import org.json.JSONException
import org.json.JSONObject
import app.resources2.StringResources
import java.util.Locale
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Block styles that count as continue watching. "children-watching" is also in childBlocks, so one
 * product can match both style checks.
 */
private val continueWatchingStyle = listOf("watching-starred", "children-watching")
private val childBlocks = setOf(
    "children-series-article",
    "children-product",
    "children-portrait",
    "children-landscape",
    "children-season",
    "children-watching"
)

/**
 * True only when type, title, synopsis and landscape image URL are all non-empty. Synopsis comes
 * from the series or the content depending on type, so a series product needs a series synopsis.
 */
fun VPProduct.canBePrePopulated(): Boolean =
    !type.isNullOrEmpty() && !title.isNullOrEmpty() && !synopsis.isNullOrEmpty() && !imageModel?.getLandscapeUrl().isNullOrEmpty()

val VPProduct.actors: List<String>
    get() = content?.people?.actors ?: listOf()

val VPProduct.availabilityInfo: String?
    get() = content?.availabilityInfo

/**
 * With no availability start, the current time is returned, so the product reads as already
 * started.
 */
val VPProduct.availabilityStart: DateTime
    get() = mSystem.availability?.start ?: DateTime.now()

val VPProduct.canCreateSportProduct: Boolean
    get() = isTypeSport || isTypeClip

val VPProduct.creators: List<String>
    get() = content?.people?.creators ?: listOf()

val VPProduct.directors: List<String>
    get() = content?.people?.directors ?: listOf()

val VPProduct.episodeTitle: String?
    get() = series?.episodeTitle

/**
 * Sport and clip products take the contentCode of the sport product built from them instead of the
 * title.
 */
val VPProduct.extendedTitle: String?
    get() = if (isTypeSport || isTypeClip) createSportProduct().contentCode else title

val VPProduct.formatTitle: String?
    get() = content?.format?.let { it.title.orEmpty() }

val VPProduct.hasAvailabilityInfo: Boolean
    get() = !availabilityInfo.isNullOrEmpty()

val VPProduct.hasUpcomingInfo: Boolean
    get() = upcomingInfo.isNotEmpty()

val VPProduct.languageModel: VPProductLanguageModel?
    get() = content?.language

val VPProduct.length: Int
    get() = content?.duration?.milliseconds ?: 0

/**
 * The title is used only when originalTitle is null. An empty originalTitle does not fall back:
 * the empty string is filtered out and the result is null.
 */
val VPProduct.originalTitle: String?
    get() = (content?.originalTitle ?: title)?.takeIf { it.isNotEmpty() }

val VPProduct.parentalRating: String?
    get() = content?.parentalRatingFormatted

val VPProduct.participants: List<String>
    get() = content?.people?.participants ?: listOf()

/**
 * Null when there is no promo video URL, so no playlist item exists for products without a 16:9
 * promo.
 */
val VPProduct.playlistMediaItem: PlaylistMediaItem?
    get() = promoVideoUrl?.let {
        PlaylistMediaItem(
            contentUrl = Uri.parse(it),
            metadata = PlaylistMediaItem.Metadata(
                title = title,
                subtitle = extendedTitle,
                description = synopsis
            )
        )
    }

val VPProduct.price: String
    get() = mSystem.availability?.planInfo?.price.orEmpty()


val VPProduct.productionCountry: String
    get() = content?.production?.country.orEmpty()

/**
 * A year that is missing or not numeric gives 0.
 */
val VPProduct.productionYear: Int
    get() = content?.production?.year?.toIntOrNull() ?: 0

val VPProduct.promoVideoUrl: String?
    get() = promoVideos?.video169?.expandLink()

/**
 * A duration string from the server wins. Otherwise the milliseconds are cut down to whole
 * minutes, e.g. 90500 ms gives 1 and the singular minute label. The !! throws if the application
 * instance is not yet set.
 */
val VPProduct.readableLength: String?
    get() = content?.duration?.run {
        readableDuration ?: run {
            val resources = BratebexApplication.instance!!.resources
            val lengthMinutes = milliseconds.toLong()
                .toDuration(DurationUnit.MILLISECONDS)
                .toLong(DurationUnit.MINUTES)

            "$lengthMinutes${
                if (lengthMinutes == 1L) {
                    resources.getString(StringResources.time_minute_singular)
                } else {
                    resources.getString(StringResources.minutes)
                }
            }"
        }
    }

val VPProduct.seasonAvailability: Availability
    get() = series?.season?.availability ?: Availability()

val VPProduct.series: VPSeries?
    get() = content?.series

val VPProduct.shouldPlayCustomTime: Boolean
    get() = isLiveNow && isTypeSport && customStartTime != -1

val VPProduct.svodUpcomingEnd: DateTime?
    get() = mSystem.availability?.svodUpcoming?.end

val VPProduct.synopsis: String?
    get() {
        return when {
            this.isTypeSeries -> {
                this.series?.synopsis
            }
            else -> {
                this.content?.synopsis
            }
        }
    }

val VPProduct.upcomingInfo: String
    get() {
        val resources = BratebexApplication.instance!!
        // Starts from the movie or new-series label. A type other than "movie" gets the series
        // label.
        var formattedDate = if (type == "movie") {
            resources.getString(StringResources.upcoming_movie)
        } else {
            resources.getString(StringResources.new_series_title)
        }

        // An upcoming SVOD end takes priority, and the result is returned from inside this block.
        svodUpcomingEnd?.let {
            with(ProductDateFormatter.getInstance()) {
                formattedDate = when {
                    // Within the next day only the label is shown. If the label resource is empty,
                    // the lowercased "today" string is used instead.
                    ProductDateFormatter.isWithinNextDay(it) ->
                        formattedDate.takeIf { label -> label.isNotEmpty() }
                            ?: application.getString(StringResources.date_today).lowercase(Locale.getDefault())

                    // Within the next week the label is followed by a short weekday name, e.g. the
                    // movie label plus the weekday. Later dates get day and month instead. The
                    // space is added only when the label is non-empty.
                    ProductDateFormatter.isWithinNextWeek(it) ->
                        "${if (formattedDate.isNotEmpty()) "$formattedDate " else formattedDate}${DateTimeFormat.forPattern("EEE").print(it)}"

                    else -> {
                        "${if (formattedDate.isNotEmpty()) "$formattedDate " else formattedDate}${DateTimeFormat.forPattern("d MMM").print(it)}"
                    }
                }
            }

            return formattedDate
        }

        with(mSystem.availability?.svod?.start) {
            this?.let {
                // The upcoming label stays during the first seven days after the SVOD start
                return ProductDateFormatter.getInstance().run {
                    // The interval runs from midnight of the SVOD start day to seven days later,
                    // end excluded. Before that midnight it does not contain now either, so a
                    // not-yet-started product also falls through to the availability text.
                    if (Interval(
                            it.withTimeAtStartOfDay(),
                            Days.SEVEN
                        ).contains(DateTime.now())
                    ) {
                        formattedDate
                    } else {
                        getAvailabilityText()
                    }
                }
            }

            // Reached only when there is neither an upcoming end nor an SVOD start.
            return getAvailabilityText()
        }

    }

/**
 * A product without a stream is never playable, and neither is a series.
 */
fun VPProduct.isAvailableForPlayback(dateHandler: ProductDateFormatter): Boolean =
    stream?.let {
        when {
            isTypeSeries -> false
            isTypeSport -> {
                // Sport needs its EPG start in the past and an availability end in the future. The
                // end defaults to now when missing, and now is not after now, so sport without an
                // end date is not playable.
                epgStart?.isBeforeNow == true && availabilityEnd.isAfterNow
            }
            else -> {
                // For other types a missing start or end does not block playback.
                val start = mSystem.availability?.start?.isBeforeNow ?: true
                (mSystem.availability?.end?.isAfterNow ?: true) and start
            }
        }

    } ?: false


val VPProduct.isAvailableInHd: Boolean
    get() = mSystem.flags.contains("availableInHd")

val VPProduct.isAvailableInUhd: Boolean
    get() = mSystem.flags.contains("uhd")

val VPProduct.isBlockStyleChildren: Boolean
    get() = blockStyle in childBlocks

val VPProduct.isBlockStyleContinueWatching: Boolean
    get() = blockStyle in continueWatchingStyle

val VPProduct.isCatchUp: Boolean
    get() = epgEnd?.isBeforeNow ?: false

/**
 * The only flag check here that ignores case.
 */
val VPProduct.isDolby: Boolean
    get() = mSystem.flags.firstOrNull { feature ->
        feature.equals("dolbySurround", ignoreCase = true)
    } != null

val VPProduct.isEncrypted: Boolean
    get() = mSystem.flags.contains("drm")

val VPProduct.isFormatPage: Boolean
    get() = isTypeSeries || isTypeArticle

val VPProduct.isKids: Boolean
    get() = mSystem.isKids

val VPProduct.isMissingType: Boolean
    get() = type.isNullOrEmpty()

val VPProduct.isPreview: Boolean
    get() = mSystem.flags.contains("preview")

val VPProduct.isRental: Boolean
    get() = mSystem.availability?.planInfo?.isRental ?: false

val VPProduct.isSportRightArticle: Boolean
    get() = type == "article" && blockStyle == "sport-right-article"

val VPProduct.isSportRightsPage: Boolean
    get() = blockStyle == "sport-rights"

val VPProduct.isTrailer: Boolean
    get() = mSystem.flags.contains("trailer")

val VPProduct.isTypeArticle: Boolean
    get() = type == "article"

val VPProduct.isTypeClip: Boolean
    get() = type == "clip"

val VPProduct.isTypeEpisode: Boolean
    get() = type == "episode"

val VPProduct.isTypeMovie: Boolean
    get() = type == "movie"

val VPProduct.isTypeSeries: Boolean
    get() = type == "series"

val VPProduct.isTypeSeriesOrEpisode: Boolean
    get() = isTypeSeries || isTypeEpisode

val VPProduct.isTypeSport: Boolean
    get() = type == "sport"

/** The checks as the search item binding calls them; a product is needed, as there (it throws on null). */
@OptIn(ExperimentalContracts::class)
@JvmName("isTypeSportOf") fun VPProduct?.isTypeSport(): Boolean {
    // The contract lets callers treat the receiver as non-null after this returns, for smart
    // casts.
    contract { returns() implies (this@isTypeSport != null) }
    return this!!.isTypeSport
}
@JvmName("availabilityInfoOf") fun VPProduct.getAvailabilityInfo() = availabilityInfo
@JvmName("availableInUhd") fun VPProduct.isAvailableInUhd() = isAvailableInUhd

/** A TV program is a TV event product that carries its EPG window. */
val VPProduct.isTypeTVProgram: Boolean
    get() = (type == "tvEventProduct" || type == "tvEvent") && epgStart != null

/**
 * Because && binds tighter than ||, this reads as (movie and progress not elapsed) or a format
 * page. Series and articles are always valid.
 */
val VPProduct.isValidPromo: Boolean
    get() = isTypeMovie && !productUserData.productProgressData.hasElapsed() || isFormatPage


var VPProduct.availabilityEnd: DateTime
    get() = mSystem.availability?.end ?: DateTime.now()
    set(value) = mSystem.availability?.let { it.end = value } ?: Unit

var VPProduct.episodeNumber: Int
    get() = series?.episodeNumber ?: 0
    set(value) = series?.let { it.episodeNumber = value } ?: Unit

var VPProduct.seasonNumber: Int
    get() = series?.season?.seasonNumber ?: 0
    set(value) {
        series?.season?.let { season -> season.seasonNumber = value }
    }


/**
 * Serialises the sport product with Gson and parses the string back into a VPProduct with the
 * "sport-product" block style. A malformed result throws JSONException.
 */
@Throws(JSONException::class)
fun VPSportProduct.toVPProduct(): VPProduct =
    VPProduct(JSONObject(VPGsonCreator.toJson(this)), "sport-product")

/**
 * Builds a label such as "1 <hour>, 2 <minute> <left>" from the remaining seconds. For 3725 s,
 * hours is 1 and minutes is (3725 - 3600) / 60 = 2. Leftover seconds under a minute are dropped.
 */
fun VPProduct.getVisibleRemainingDuration(
    displayShortLabel: Boolean,
    getString: (stringRes: Int) -> String
): String {
    val remainingDuration = productUserData.productProgressData.remainingSeconds
    val hours = (remainingDuration / 3600).toLong()
    val minutes =
        (remainingDuration - (hours * 3600).toInt()) / 60L

    var duration = ""
    // Zero hours adds no hour part, so the comma appears only when both parts are present.
    if (hours > 0) {
        duration =
            hours.toString() + " " + hoursString(
                hours,
                displayShortLabel,
                getString
            )
    }

    if (minutes > 0) {
        duration += (if (duration.isNotEmpty()) ", " else "") +
                minutes.toString() + " " + minutesString(
            minutes,
            displayShortLabel,
            getString
        )
    }

    // When both parts are zero, e.g. 45 s remaining, the label becomes "0" plus a minutes label,
    // so it is never empty.
    if (hours == 0L && minutes == 0L) {
        duration =
            "0 ${getString.invoke(if (displayShortLabel) StringResources.minutes else StringResources.time_minutes_short_plural)}"
    }

    duration += " " + getString(StringResources.left_title)

    return duration
}

fun VPProduct.hasAudioLanguageSelection() = languageModel?.hasAudio() ?: false
fun VPProduct.hasSubtitleLanguageSelection() = languageModel?.hasSubtitles() ?: false

/**
 * With displayShortLabel true it returns the full singular or plural word (singular only for
 * exactly 1). With false it returns the abbreviation for any count.
 */
private fun hoursString(
    hours: Long,
    displayShortLabel: Boolean,
    getString: (stringRes: Int) -> String,
) = getString.invoke(
    if (displayShortLabel) {
        if (hours == 1L) StringResources.time_hour_singular else StringResources.hours
    } else {
        StringResources.time_hours_abbreviation
    }
)


/**
 * Same choice as hoursString, applied to minutes.
 */
private fun minutesString(
    minutes: Long,
    displayShortLabel: Boolean,
    getString: (stringRes: Int) -> String,
) = getString.invoke(
    if (displayShortLabel) {
        if (minutes == 1L) StringResources.time_minute_singular else StringResources.minutes
    } else {
        StringResources.time_minutes_short_plural
    }
)

/**
 * Builds a new product from rawJson with the same block style and sets progress on it, not on the
 * receiver. A null download value keeps the progress already parsed from the JSON.
 */
fun VPProduct.updateProgressFromSavedProduct(downloadedProduct: UiDownloadModel.UiDownloadContent): VPProduct =
    VPProduct(JSONObject(rawJson), this.blockStyle).apply {
        productUserData.productProgressData.watchedElapsed =
            downloadedProduct.watchedProgressMs?.toInt() ?: productUserData.productProgressData.watchedElapsed
        productUserData.productProgressData.watchedPercentage =
            downloadedProduct.progressPercent?.toInt() ?: productUserData.productProgressData.watchedPercentage
    }
