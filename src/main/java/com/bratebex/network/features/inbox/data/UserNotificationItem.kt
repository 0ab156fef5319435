/*
 * Models one user inbox notification: Gson fills it from JSON keys named by @SerializedName, and
 * the class can also travel through an Android Parcel. writeToParcel and Creator.createFromParcel
 * must handle the fields in exactly the same order, with the call-to-action list framed by a null
 * flag and a size. The raw list stays private, and callers read it through callToActionItems,
 * which is never null. state is the one mutable field that JSON fills, so a caller can mark an
 * item as viewed after parsing.
 */
package com.bratebex.network.features.inbox.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserNotificationItem(
    @SerializedName("id")
    val id: String?,

    @SerializedName("title")
    val title: String?,

    @SerializedName("body")
    val body: String?,

    @SerializedName("img")
    val imageUrl: String?,

    @SerializedName("type")
    val type: String?,

    @SerializedName("cta")
    private val _callToActionItems: List<CallToActionItem>?,

    @SerializedName("state")
    var state: Int = 0, // 100=viewed, 200=not viewed

    @SerializedName("startTime")
    val startTime: Long = 0,

    @SerializedName("endTime")
    val endTime: Long = 0,

    var templatedReportingUrl: String? = null,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserNotificationItem> = Creator()

        const val STATE_VIEWED = 100
        const val STATE_NOT_VIEWED = 200

        const val USER_NOTIFICATION_TYPE_NOTIFICATION_CTA_EXP = "notification-cta-exp"
        const val USER_NOTIFICATION_TYPE_NOTIFICATION_CTA_EXP_SHARE = "notification-cta-exp-share"
        const val USER_NOTIFICATION_TYPE_NOTIFICATION_CTA_INFO = "notification-cta-info"
        const val USER_NOTIFICATION_TYPE_OVERLAY_NO_CTA_INFO = "overlay-nocta-info"
        const val USER_NOTIFICATION_TYPE_OVERLAY_NO_CTA_EXP = "overlay-nocta-exp"
        const val USER_NOTIFICATION_TYPE_OVERLAY_CTA_INFO = "overlay-cta-info"
        const val USER_NOTIFICATION_TYPE_OVERLAY_CTA_EXP = "overlay-cta-exp"
        const val USER_NOTIFICATION_TYPE_OVERLAY_CTA_EXP_SHARE = "overlay-cta-exp-share"
        const val USER_NOTIFICATION_TYPE_OVERLAY_CTA_SETTINGS_PROFILES = "overlay-cta-settings-profiles"
        const val USER_NOTIFICATION_TYPE_OVERLAY = "overlay"

        val SUPPORTED_TV_NOTIFICATION_TYPES = arrayOf(USER_NOTIFICATION_TYPE_NOTIFICATION_CTA_INFO, USER_NOTIFICATION_TYPE_NOTIFICATION_CTA_EXP)

        val SUPPORTED_TV_CTA_TYPES = arrayOf(USER_NOTIFICATION_CTA_TYPE_PRODUCT, USER_NOTIFICATION_CTA_TYPE_PROGRAM, USER_NOTIFICATION_CTA_TYPE_MORE_INFO)

        const val USER_NOTIFICATION_CTA_TYPE_PRODUCT = "product"
        const val USER_NOTIFICATION_CTA_TYPE_PROGRAM = "program"
        const val USER_NOTIFICATION_CTA_TYPE_OTHER = "otherPage"
        const val USER_NOTIFICATION_CTA_TYPE_MORE_INFO = "moreinfo"
        const val USER_NOTIFICATION_CTA_TYPE_OPT_IN = "optinNewsletter"
        const val USER_NOTIFICATION_CTA_TYPE_SETTINGS_PROFILES = "settingsProfiles"
        const val USER_NOTIFICATION_CTA_TYPE_SHARE = "share"

        const val CTA_LINK_PARAMETER_CID = "cid"
        const val CTA_LINK_PARAMETER_IV = "iv"
    }

    class Creator : Parcelable.Creator<UserNotificationItem> {
        override fun newArray(size: Int): Array<UserNotificationItem?> = arrayOfNulls(size)

        /**
         * Reads values in the exact order writeToParcel writes them, so a change to one side that
         * is not mirrored in the other shifts every later read.
         */
        override fun createFromParcel(parcel: Parcel): UserNotificationItem =
            parcel.run {
                val id = readString()
                val title = readString()
                val body = readString()
                val imageUrl = readString()
                val type = readString()
                // A leading 0 marks a null list, otherwise the size and the items follow
                val callToActionItems = if (readInt() == 0) {
                    null
                } else {
                    // The size is only present when the flag read just above is non-zero.
                    val size = readInt()
                    ArrayList<CallToActionItem>(size).apply {
                        repeat(size) { add(CallToActionItem.CREATOR.createFromParcel(parcel)) }
                    }
                }
                // Kotlin evaluates these arguments left to right, so state, startTime, endTime and
                // templatedReportingUrl are read in their written order.
                UserNotificationItem(
                    id,
                    title,
                    body,
                    imageUrl,
                    type,
                    callToActionItems,
                    readInt(),
                    readLong(),
                    readLong(),
                    readString(),
                )
            }
    }

    /**
     * Gives an empty list when the JSON had no "cta" key or an explicit null, so callers can
     * iterate without a null check.
     */
    val callToActionItems: List<CallToActionItem>
        get() = _callToActionItems ?: listOf()

    /**
     * False for both a null and an empty list.
     */
    fun hasCallToAction(): Boolean = !_callToActionItems.isNullOrEmpty()

    /**
     * Only title, body and imageUrl are checked; id and type may be null. For example, title ""
     * with a body and image set gives false.
     */
    fun isValid(): Boolean = !(title.isNullOrEmpty() || body.isNullOrEmpty() || imageUrl.isNullOrEmpty())

    /**
     * Only 100 counts as viewed, so the default state of 0 and 200 both give false.
     */
    fun isStateViewed(): Boolean = (state == STATE_VIEWED)

    /**
     * Only the three "notification-" types match; all "overlay" types and a null type give false.
     */
    fun isInboxNotificationMessage(): Boolean =
        (type == USER_NOTIFICATION_TYPE_NOTIFICATION_CTA_EXP
                || type == USER_NOTIFICATION_TYPE_NOTIFICATION_CTA_INFO
                || type == USER_NOTIFICATION_TYPE_NOTIFICATION_CTA_EXP_SHARE)

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.run {
            writeString(id)
            writeString(title)
            writeString(body)
            writeString(imageUrl)
            writeString(type)
            val list = _callToActionItems
            // Writes 0 for a null list, or 1, then the size, then each item, the framing that
            // createFromParcel expects.
            if (list == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(list.size)
                for (item in list) {
                    // Each item is written through its own writeToParcel and read back with
                    // CallToActionItem.CREATOR.
                    item.writeToParcel(this, flags)
                }
            }
            writeInt(state)
            writeLong(startTime)
            writeLong(endTime)
            writeString(templatedReportingUrl)
        }
    }
}
