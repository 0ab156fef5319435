/*
 * Models one sport product parsed by Gson and derives its values from content, epg, system and the
 * links. The time checks compare EPG start and end and the availability end with the current
 * clock, so their results change as time passes. isLive, isCatchup and isFuture return false when
 * a time they need is missing. Dummy products carry only the dummy flag and a start time.
 */
package com.bratebex.network_v2.api.dto.page.sport.product

import a7.g_2

import android.content.Context

import com.bratebex.network.dto.VPKeyTime
import com.bratebex.network.dto.VPSystem

import java.util.ArrayList

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

class VPSportProduct() {

    @SerializedName("dummy")
    var isDummy = false
        private set

    @SerializedName("content")
    var content: VPContent? = null
        private set

    @SerializedName("epg")
    var epg: VPEpg? = null
        private set

    @SerializedName("_links")
    var sportProductLinks: VPProductLinks? = null
        private set

    @SerializedName("recording")
    var recording: VPRecording? = null
        private set

    @SerializedName("system")
    var system: VPSystem? = null
        private set

    @SerializedName("type")
    var type: String? = null
        private set

    @SerializedName("publicPath")
    var publicPath: String? = null
        private set

    @SerializedName("user")
    var user: VPUser? = null
        private set

    var position = 0
    /**
     * Falls back to the sports logo image of content when no value has been set, so it follows
     * later changes to content.
     */
    var sportLogoUrl: String? = null
        get() = field ?: content?.images?.sportsLogoImage
    var accessedFromRightsPage = false

    val duration: VPDuration?
        get() = content?.duration

    val formatTitle: String?
        get() = content?.format?.title

    val synopsis: String?
        get() = content?.synopsis

    val title: String?
        get() = content?.title

    val originalTitle: String?
        get() = content?.originalTitle

    /**
     * Builds a new list on each read, empty when system is null, so changing it does not change
     * the product.
     */
    val keyTimes: ArrayList<VPKeyTime>
        get() = ArrayList(system?.d() ?: emptyList())

    val availabilityEnd: DateTime?
        get() = system?.a()?.h

    // Setting the start time replaces the whole EPG entry
    var startTime: DateTime?
        get() = epg?.start
        set(dateTime) {
            // Only the start is passed to the new VPEpg, so any end time from the previous entry
            // is not kept.
            epg = VPEpg(dateTime)
        }

    val endTime: DateTime?
        get() = epg?.end

    val hasDuration: Boolean
        get() = duration != null

    val hasFormatTitle: Boolean
        get() = formatTitle != null

    /**
     * An empty string counts as no original title, while hasFormatTitle checks only for null.
     */
    val hasOriginalTitle: Boolean
        get() = !content?.originalTitle.isNullOrEmpty()

    fun isLive() : Boolean{
        // Example: with a start an hour ago and an end an hour ahead this is true; after the end
        // passes it turns false.
        return startTime?.isBeforeNow == true && endTime?.isAfterNow == true
    }


    fun isCatchup() : Boolean{
        // Example: a programme that ended yesterday and stays available until tomorrow is
        // catch-up.
        return availabilityEnd?.isAfterNow == true && endTime?.isBeforeNow == true

    }

    val isTaped: Boolean
        get() = recording?.airingType == "taped"

    fun isFuture(): Boolean {
        return startTime?.isAfterNow ?: false
    }

    val genreId: String?
        get() = sportProductLinks?.genres?.firstOrNull()?.tagId

    /**
     * Gives an empty string rather than null when there is no genre.
     */
    val genreTitle: String
        get() = sportProductLinks?.genres?.firstOrNull()?.title ?: ""

    override fun toString(): String {
        return "VPSportProduct{" +
                "mType='" + type + '\'' +
                ", mPublicPath='" + publicPath + '\'' +
                ", mEpg=" + epg +
                ", mContent=" + content +
                ", mSystem=" + system +
                ", mUser=" + user +
                ", mSportProductLinks=" + sportProductLinks +
                '}'
    }

    fun isUhd(): Boolean {
        val tags = system?.c()
        return tags?.contains("uhd") ?: false
    }

    companion object {
        fun createDummyProduct(startTime: DateTime?): VPSportProduct {
            return VPSportProduct().apply {
                // The private setters can be used here because apply runs inside the class.
                isDummy = true
                epg = VPEpg(startTime)

            }

        }
    }

    fun isPlayable(context: Context): Boolean {
        // When g_2.s(context).w() is true the time window is skipped; otherwise both start and
        // availability end must be present.
        return if (g_2.s(context).w()) {
            true
        } else startTime?.isBeforeNow == true && availabilityEnd?.isAfterNow == true
    }
}
