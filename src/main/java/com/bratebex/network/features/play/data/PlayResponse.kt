/*
 * PlayResponse holds the server's reply to a play request, parsed from JSON through the
 * SerializedName keys, and answers questions about which follow-up links it carries. Most helpers
 * read pageLinks, so a reply without "_links" reports every link check as false. The class writes
 * its own Parcelable code: writeToParcel puts fields in a fixed order and Creator.createFromParcel
 * reads them back in that same order. The nested BratebexEpgChannel is a separate one-field
 * parcelable holding only an href.
 */
package com.bratebex.network.features.play.data

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.google.gson.annotations.SerializedName

import com.bratebex.network.dto.VPPageLinks
import com.bratebex.network.dto.VPProduct
import com.bratebex.network.dto.VPUser
import com.bratebex.network.Link
import com.bratebex.network.features.allabex.AllaBexDto

import app.logging2.Logger

import com.bratebex.network.dto.VPPageResponse

import com.bratebex.network.getUrl

/**
 * The JSON key "name" fills errorName and "solsaVio" fills cseResponse. Only product is a var, so
 * it is the one field that can be replaced after parsing.
 */
data class PlayResponse(
    @SerializedName("product") var product: VPProduct? = null,
    @SerializedName("user") val user: VPUser? = null,
    @SerializedName("duration") val duration: Int,
    @SerializedName("message") val message: String?,
    @SerializedName("name") val errorName: String?,
    @SerializedName("success") val success: Boolean?,
    @SerializedName("code") val code: AuthorizationError?,
    @SerializedName("allabex") val allaBexDto: AllaBexDto?,
    @SerializedName("_links") override val pageLinks: VPPageLinks?,
    @SerializedName("pushNextEpisode") val pushNextEpisode: PushNextEpisodeDto? = null,
    @SerializedName("solsaVio") val cseResponse: CseResponse? = null
) : VPPageResponse<PlayResponse>, Parcelable {

    /**
     * The product link goes through getUrl, while epgChannelLink below returns the raw href
     * unchanged.
     */
    fun productLink(): String? =
        pageLinks?.productLink?.getUrl()

    fun epgChannelLink(): String? =
        pageLinks?.epgChannel?.href

    /**
     * Uses templatedHref, so the value may still contain template placeholders; hasPinChallenge is
     * false for both a null and an empty string.
     */
    val pinChallengeLink: String?
        get() = pageLinks?.parentalGuidancePinChallengeLink?.templatedHref

    override val loginLink: Link?
        get() = pageLinks?.loginLink

    fun hasPinChallenge() = !pinChallengeLink.isNullOrEmpty()

    fun hasPurchaseConfirmation() =
        !pageLinks?.confirmPurchaseLink?.templatedHref.isNullOrEmpty()

    /**
     * Comparing with true turns a missing pageLinks (null) into false rather than null.
     */
    override fun hasLoginLink() = pageLinks?.hasLogin() == true

    fun hasStreamLink() =
        !pageLinks?.encryptedPlaylistLink?.templatedHref.isNullOrEmpty()

    override fun nextLink() = pageLinks?.nextLink

    fun hasEpgChannel() = !pageLinks?.epgChannel?.href.isNullOrEmpty()

    /**
     * True only when the post-play link has a non-empty templated href and the allabex body is
     * also present; either alone gives false. The result is logged on every call.
     */
    fun hasAllaBex(): Boolean {
        val templatedHref =
            pageLinks?.allaBexLink?.templatedHref.isNullOrEmpty().not()
        val hasAllaBex =
            pageLinks != null && pageLinks.allaBexLink != null && templatedHref && allaBexDto != null
        Logger.warn("hasAllaBex:[$hasAllaBex]", null)
        return hasAllaBex
    }

    /**
     * Same rule as hasAllaBex, pairing the next-entry link with the pushNextEpisode body.
     */
    fun hasPushNextEpisode(): Boolean {
        val templatedHref =
            pageLinks?.nextEntryLink?.templatedHref.isNullOrEmpty().not()
        val hasPushNextEpisode =
            pageLinks != null && pageLinks.nextEntryLink != null && templatedHref && pushNextEpisode != null
        Logger.warn("hasPushNextEpisode:[$hasPushNextEpisode]", null)
        return hasPushNextEpisode
    }

    /**
     * Returns this same instance, not a copy.
     */
    override fun retrieveData() =
        this

    override fun describeContents() =
        0

    /**
     * Each nullable object is written as a presence int (1 or 0) and, only when it is 1, the
     * object itself. For example, success = false writes 1 then 0, while a null success writes a
     * single 0. Any change to this order must be matched in Creator.createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        product?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        user?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dest.writeInt(duration)
        // writeString accepts null by itself, so the two strings carry no presence flag.
        dest.writeString(message)
        dest.writeString(errorName)
        success?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: dest.writeInt(0)
        // The enum is stored by constant name; the reader uses valueOf, which throws for a name
        // that no longer exists.
        code?.let {
            dest.writeInt(1)
            dest.writeString(it.name)
        } ?: dest.writeInt(0)
        allaBexDto?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        pageLinks?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        pushNextEpisode?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        cseResponse?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    companion object {
        /**
         * JvmField makes CREATOR a static Java field, which is where Android's Parcel looks for a
         * Parcelable creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PlayResponse> = Creator()
    }

    class Creator : Parcelable.Creator<PlayResponse> {
        override fun createFromParcel(parcel: Parcel): PlayResponse {
            // The arguments are positional in constructor order, and each readInt is consumed
            // before its object, matching the write sequence. Example: for a parcel starting 0, 1,
            // the product is null and a VPUser is read next.
            return PlayResponse(
                if (parcel.readInt() != 0) VPProduct.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) VPUser.CREATOR.createFromParcel(parcel) else null,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) AuthorizationError.valueOf(parcel.readString()!!) else null,
                if (parcel.readInt() != 0) AllaBexDto.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) VPPageLinks.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) PushNextEpisodeDto.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) parcelableCreator<CseResponse>().createFromParcel(parcel) else null
            )
        }

        /**
         * Returns an array of nulls of the requested size, for the platform to fill.
         */
        override fun newArray(size: Int): Array<PlayResponse?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Parcels only href, written with writeString and read back with readString, so a null href
     * survives the round trip.
     */
    data class BratebexEpgChannel(@SerializedName("href") var href: String? = null) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(href)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<BratebexEpgChannel> = Creator()
        }

        class Creator : Parcelable.Creator<BratebexEpgChannel> {
            override fun createFromParcel(parcel: Parcel): BratebexEpgChannel {
                return BratebexEpgChannel(parcel.readString())
            }

            override fun newArray(size: Int): Array<BratebexEpgChannel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
