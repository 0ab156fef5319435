/*
 * Models a sport event product parsed from JSON by Gson, with epg times, recording, content,
 * system data, user data and links. Read-only properties and helper methods derive titles, genre
 * and format values from those parts, and they return null, false or empty when a part is missing.
 * The status checks compare epg times and the availability end with the current clock, so their
 * results change as time passes. writeToParcel and CREATOR.createFromParcel must keep the same
 * field order for the Parcelable round trip.
 */
package com.bratebex.networkV2.api.dto.page.sport.product

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.bratebex.network.dto.VPDuration
import com.bratebex.network.dto.VPKeyTime
import com.bratebex.network.dto.VPSystem
import org.joda.time.DateTime
import com.google.gson.annotations.SerializedName
data class VPSportProduct(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("publicPath")
    private val publicPath: String? = null,
    @SerializedName("epg")
    var epg: Epg? = null,
    @SerializedName("recording")
    val recording: Recording? = null,
    @SerializedName("content")
    val content: VPContent? = null,
    @SerializedName("system")
    val system: VPSystem? = null,
    @SerializedName("user")
    val user: VPUser? = null,
    @SerializedName("_links")
    val sportProductLinks: VPProductLinks? = null,
    @SerializedName("dummy")
    var isDummy: Boolean = false,
    var position: Int = 0,
    var blockStyle: String? = null,
    var sportLogoUrl: String? = null,
    var accessedFromRightsPage: Boolean = false,
    var pageGuid: String? = null
) : Parcelable {

    val duration: VPDuration?
        get() = content?.duration

    // The program reads epgEndTime as an event's start and epgStartTime as its end.
    val epgStartTime: DateTime?
        get() = epg?.end

    val epgEndTime: DateTime?
        get() = epg?.start

    // The event's start and end under their own names (the search badge reads them).
    val startTime: DateTime?
        get() = epg?.start

    val endTime: DateTime?
        get() = epg?.end

    val formatType: String?
        get() = content?.format?.guid

    val formatLabel: String?
        get() = content?.format?.title

    /**
     * Takes only the first genre; returns null when the links or genres are null or the list is
     * empty.
     */
    fun getGenreLink(): String? {
        val link = sportProductLinks?.genres?.firstOrNull()
        return link?.tagId
    }

    /**
     * Reads the same first genre, but gives an empty string instead of null.
     */
    fun getGenreTitle(): String {
        return sportProductLinks?.genres?.firstOrNull()?.title ?: ""
    }

    fun hasDuration(): Boolean = content?.duration != null

    /**
     * Returns false for both a null and an empty original title.
     */
    fun hasContentTitle(): Boolean = !content?.originalTitle.isNullOrEmpty()

    /**
     * Copies the list into a new ArrayList, so callers can change it without touching the system's
     * list. The result is empty when system or keyTimes is null.
     */
    fun getKeyTimes(): ArrayList<VPKeyTime> {
        return ArrayList(system?.keyTimes.orEmpty())
    }

    val contentTitle: String?
        get() = content?.originalTitle

    val contentUrl: String?
        get() = content?.synopsis

    val contentCode: String?
        get() = content?.title

    /**
     * Each ?: false binds before &&, so any missing value makes the result false. Here the result
     * needs epg.end in the past and the availability end still ahead.
     */
    fun isOnAir(): Boolean {
        return system?.availability?.end?.isAfterNow ?: false && epgStartTime?.isBeforeNow() ?: false
    }

    /**
     * Through the swapped names, this is true while epg.start is still in the future.
     */
    fun isUpcoming(): Boolean {
        return epgEndTime?.isAfterNow ?: false
    }

    /**
     * True when epg.start has passed and epg.end is still ahead. For example, with a start of
     * 20:00 and an end of 22:00, a check at 21:00 gives true.
     */
    fun isLive(): Boolean {
        return epgEndTime?.isBeforeNow ?: false && epgStartTime?.isAfterNow ?: false
    }

    @Keep
    fun isPlayableNow(): Boolean {
        return epgEndTime?.isBeforeNow ?: false && system?.availability?.end?.isAfterNow ?: false
    }

    /**
     * Uses an exact, case-sensitive match; a null recording or airingType gives false.
     */
    fun isTaped(): Boolean {
        return "taped" == recording?.airingType
    }

    /**
     * Returns false when system or flags is null.
     */
    fun isUhd(): Boolean {
        return system?.flags?.contains("uhd") ?: false
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nested objects other than system are written inline behind a 0/1 presence flag.
     * createFromParcel reads that flag first to decide whether to build the object.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(publicPath)
        if (epg == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // epg is a var, so Kotlin cannot smart-cast it after the null check and needs !!; the
            // vals below are smart-cast.
            epg!!.writeToParcel(dest, flags)
        }
        if (recording == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            recording.writeToParcel(dest, flags)
        }
        if (content == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            content.writeToParcel(dest, flags)
        }
        // system goes through writeParcelable, which records null itself, so it needs no extra
        // flag.
        dest.writeParcelable(system, flags)
        if (user == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            user.writeToParcel(dest, flags)
        }
        if (sportProductLinks == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            sportProductLinks.writeToParcel(dest, flags)
        }
        // Booleans travel as 1 or 0, and the reader treats any nonzero value as true.
        dest.writeInt(if (isDummy) 1 else 0)
        dest.writeInt(position)
        dest.writeString(blockStyle)
        dest.writeString(sportLogoUrl)
        dest.writeInt(if (accessedFromRightsPage) 1 else 0)
        dest.writeString(pageGuid)
    }

    companion object CREATOR : Parcelable.Creator<VPSportProduct> {
        override fun createFromParcel(parcel: Parcel): VPSportProduct {
            val type = parcel.readString()
            val publicPath = parcel.readString()
            val epg = parcel.readInt().takeUnless { it == 0 }
                ?.let { Epg.createFromParcel(parcel) }
            val recording = parcel.readInt().takeUnless { it == 0 }
                ?.let { Recording.createFromParcel(parcel) }
            val content = parcel.readInt().takeUnless { it == 0 }
                ?.let { VPContent.createFromParcel(parcel) }
            val system = parcel.readParcelable<VPSystem>(VPSportProduct::class.java.classLoader)
            val user = parcel.readInt().takeUnless { it == 0 }
                ?.let { VPUser.CREATOR.createFromParcel(parcel) }
            val links = parcel.readInt().takeUnless { it == 0 }
                ?.let { VPProductLinks.createFromParcel(parcel) }
            val isDummy = parcel.readInt() != 0
            val position = parcel.readInt()
            val blockStyle = parcel.readString()
            val sportLogoUrl = parcel.readString()
            val accessedFromRightsPage = parcel.readInt() != 0
            val pageGuid = parcel.readString()
            // Arguments are positional in constructor order, so the reads above must match the
            // write order in writeToParcel exactly.
            return VPSportProduct(
                type,
                publicPath,
                epg,
                recording,
                content,
                system,
                user,
                links,
                isDummy,
                position,
                blockStyle,
                sportLogoUrl,
                accessedFromRightsPage,
                pageGuid
            )
        }

        override fun newArray(size: Int): Array<VPSportProduct?> {
            return arrayOfNulls(size)
        }
    }
}

/** isLive() as a property, as the search item and sport block bindings read it. */
val VPSportProduct.isLive get() = isLive()
