/*
 * Pairs a NoticeId with action and info links and writes them to a parcel as one fixed sequence.
 * writeToParcel writes the id first and then the nested NoticeLinks. The Creator reads them back
 * in that same order through each part's CREATOR, so both sides must change together.
 */
package com.bratebex.network.features.evbevia.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.bratebex.network.features.links.Link
import kotlinx.parcelize.parcelableCreator

data class TechNotice(
    @SerializedName("id")
    val id: NoticeId,

    @SerializedName("_links")
    val links: NoticeLinks,
) : Parcelable {
    data class NoticeLinks(
        @SerializedName("action")
        val actionLink: Link,

        @SerializedName("info")
        val infoLink: Link
    ) : Parcelable {
        override fun describeContents(): Int = 0
        /**
         * No null flags are written, so both links must be present. The action link is written
         * before the info link, and the Creator relies on that order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            actionLink.writeToParcel(out, flags)
            infoLink.writeToParcel(out, flags)
        }

        class Creator : Parcelable.Creator<NoticeLinks> {
            /**
             * parcelableCreator returns Link's Parcelable creator. It must consume exactly the
             * bytes that Link.writeToParcel produced, or the second read will not start in the
             * right place.
             */
            override fun createFromParcel(parcel: Parcel): NoticeLinks =
                NoticeLinks(
                    parcelableCreator<Link>().createFromParcel(parcel),
                    parcelableCreator<Link>().createFromParcel(parcel)
                )

            override fun newArray(size: Int): Array<NoticeLinks?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<NoticeLinks> = Creator()
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        id.writeToParcel(out, flags)
        links.writeToParcel(out, flags)
    }

    class Creator : Parcelable.Creator<TechNotice> {
        override fun createFromParcel(parcel: Parcel): TechNotice =
            TechNotice(
                NoticeId.CREATOR.createFromParcel(parcel),
                NoticeLinks.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<TechNotice?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TechNotice> = Creator()
    }
}
