/*
 * Builds short display strings for product rows and headers: season and episode labels, genre
 * paths, sport titles and subtitles, event times and availability notices. Each builder reads
 * fields of a VPProduct or VPSportProduct and chooses a case by product type in a fixed order. The
 * string builders return an empty string rather than null when no case applies. Localised text
 * comes from resources reached through the application singleton or ProductDateFormatter, so these
 * must be available before any call.
 */
@file:JvmName("ProductTextKt")

package app.injection

import app.resources2.StringResources
import app.ui2.joinPath
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.VPProductUtils
import com.bratebex.android.vc2.model.episodeNumber
import com.bratebex.android.vc2.model.formatTitle
import com.bratebex.android.vc2.model.hasAvailabilityInfo
import com.bratebex.android.vc2.model.hasUpcomingInfo
import com.bratebex.android.vc2.model.isFormatPage
import com.bratebex.android.vc2.model.isTypeEpisode
import com.bratebex.android.vc2.model.isTypeMovie
import com.bratebex.android.vc2.model.isTypeSport
import com.bratebex.android.vc2.model.productionYear
import com.bratebex.android.vc2.model.seasonAvailability
import com.bratebex.android.vc2.model.seasonNumber
import com.bratebex.android.vc2.utility.BratebexApplication
import com.bratebex.networkV2.api.dto.page.sport.product.VPSportProduct
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Interval
import org.joda.time.format.DateTimeFormat

fun getSeasonEpisodeText(product: VPProduct): String {
    val seasonNumber = product.seasonNumber
    val episodeNumber = product.episodeNumber
    // Both numbers must be positive. For example, season 3 with episode 0 yields "" rather than a
    // half-filled label.
    return if (seasonNumber <= 0 || episodeNumber <= 0) "" else BratebexApplication.instance!!.getResources().getString(
        StringResources.season_and_episode, seasonNumber.toString(), episodeNumber.toString()
    )
}

fun getSeasonEpisodeAbbreviation(product: VPProduct): String {
    val seasonNumber = product.seasonNumber
    val episodeNumber = product.episodeNumber
    // This follows the same positivity rule as getSeasonEpisodeText but uses the abbreviated
    // resource string.
    return if (seasonNumber <= 0 || episodeNumber <= 0) "" else BratebexApplication.instance!!.getResources().getString(
        StringResources.season_and_episode_abbreviation, seasonNumber.toString(), episodeNumber.toString()
    )
}

fun joinWithPrefix(prefix: String, data: List<String>): String {
    // The prefix goes before the first item only: prefix "By " with [A, B] gives "By A, B", and an
    // empty list gives just the prefix.
    return data.joinToString(", ", prefix)
}

fun formatTime(time: DateTime?): String {
    // The HH.mm pattern gives 24-hour time with a dot, such as 14.05. A null time gives "", so
    // formatTimeRange of two nulls returns " - ".
    return if (time != null) time.toString("HH.mm") else ""
}

fun formatTimeRange(start: DateTime?, end: DateTime?): String {
    return "${formatTime(start)} - ${formatTime(end)}"
}

fun getSubtitle(product: VPProduct): String {
    // The checks run in order: episode, then format page or movie, then sport. A product matching
    // more than one case gets the first.
    if (product.isTypeEpisode) {
        return getSeasonEpisodeText(product)
    }

    if (product.isFormatPage || product.isTypeMovie) {
        return joinPath(product.genre)
    }

    if (product.isTypeSport) {
        val title = product.formatTitle ?: ""
        // result is not used for sport products
        joinPath(product.genre)
        return title
    } else return ""
}

fun getProductionYearText(product: VPProduct): String {
    val productionYear = product.productionYear
    return if (productionYear > 0) productionYear.toString() else ""
}

fun getSportTitle(sportProduct: VPSportProduct): String {
    // contentTitle is used only when hasContentTitle is true, and a null formatLabel becomes "".
    val contentTitle =
        if (sportProduct.hasContentTitle()) sportProduct.contentTitle.orEmpty() else ""
    val formatLabel = sportProduct.formatLabel
    val title: String = if (formatLabel != null) formatLabel else ""

    // From a rights page only the content title is shown. Otherwise the label and content are
    // joined as "Label | Content", so a missing label still leaves the separator: " | Content".
    if (sportProduct.accessedFromRightsPage) {
        return contentTitle
    } else if (sportProduct.hasContentTitle()) {
        return String.format("%s%s%s", title, " | ", contentTitle)
    } else {
        return title
    }
}

fun getEventTimeText(product: VPProduct): String {
    if (product.isTypeEpisode) {
        return getSeasonEpisodeText(product)
    }

    if (product.isFormatPage || product.isTypeMovie) {
        return joinPath(product.genre)
    }

    if (product.isTypeSport) {
        // Sport products show their EPG start, formatted in the SPORT_EVENT_LISTING style, in
        // place of a genre.
        return ProductDateFormatter.getInstance().format(
            ProductDateFormatter.FormatStyle.SPORT_EVENT_LISTING,
            product.getEpgStart()
        )!!
    }

    return ""
}

fun getSportSubtitle(product: VPSportProduct): String {
    val builder = StringBuilder()
    val formatLabel = product.formatLabel
    if (formatLabel != null) {
        builder.append(formatLabel)
    }

    if (product.hasContentTitle()) {
        // Unlike getSportTitle, a separator is added only between parts that are present. A label
        // alone gives "Label", content alone gives "Content", and a UHD product with neither gives
        // just the UHD text.
        if (formatLabel != null) {
            builder.append(" | ")
        }
        builder.append(product.contentTitle)
    }

    if (product.isUhd()) {
        if (builder.isNotEmpty()) {
            builder.append(" | ")
        }
        builder.append(BratebexApplication.instance!!.getString(StringResources.uhd))
    }

    return builder.toString()
}

fun getAvailabilityText(product: VPProduct): String {
    val seasonAvailability = product.seasonAvailability

    // An upcoming SVOD season with an end date takes priority over current SVOD availability, and
    // returns before the svod branch is checked.
    val upcomingAvailability = seasonAvailability.svodUpcoming
    if (upcomingAvailability != null) {
        val endDate = upcomingAvailability.end
        if (endDate != null) {
            var title: String? = ProductDateFormatter.getInstance().application
                .getString(StringResources.new_season_title)
            // When isWithinNextDay holds, the title stands alone. Otherwise isWithinNextWeek
            // chooses between the weekday pattern EEE (for example "Fri") and d MMM (for example
            // "7 Mar"), each appended after a space.
            if (!ProductDateFormatter.isWithinNextDay(endDate)) {
                title =
                    if (ProductDateFormatter.isWithinNextWeek(endDate)) title + " " + DateTimeFormat.forPattern(
                        "EEE"
                    ).print(endDate) else title + " " + DateTimeFormat.forPattern("d MMM")
                        .print(endDate)
            }
            if (title != null) {
                return title
            }
        }
    }

    val availability = seasonAvailability.svod
    if (availability != null) {
        val dateWhenProductAvailable = availability.start
        if (dateWhenProductAvailable != null) {
            val formatter = ProductDateFormatter.getInstance()
            // the new season title is shown during the first three days from the start date
            val newSeasonTitle: String? =
                if (Interval(dateWhenProductAvailable.withTimeAtStartOfDay(), Days.THREE).contains(DateTime.now())) {
                    formatter.application.getString(StringResources.new_season_title)
                } else {
                    ""
                }
            if (newSeasonTitle != null) {
                return newSeasonTitle
            }
        }
    }

    return ""
}

/** The product's season availability text, as the upcoming info asks for it. */
@JvmName("getProductAvailabilityText")
fun VPProduct.getAvailabilityText(): String = getAvailabilityText(this)

/**
 * This is true only when the product has upcoming info, has no availability info, and is not an
 * upcoming SVOD from TVOD or EST as VPProductUtils judges it.
 */
fun isUpcomingOnly(product: VPProduct): Boolean =
    !product.hasAvailabilityInfo && !VPProductUtils.isUpcomingSvodFromTvodEst(product) && product.hasUpcomingInfo
