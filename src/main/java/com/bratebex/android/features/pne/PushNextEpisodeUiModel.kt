/*
 * Holds a next-episode product with its start and end times and an autoplay flag, and exposes the
 * title, episode, season, page link and landscape image taken from the product. It parcels itself
 * by hand, so writeToParcel and CREATOR must keep the same field order.
 */
package com.bratebex.android.features.pne

import android.os.Parcel
import android.os.Parcelable
import com.bratebex.network.Link
import com.bratebex.network.dto.VPProduct

data class PushNextEpisodeUiModel(
    val startTimeInMillis: Long,
    val endTimeInMillis: Long,
    val product: VPProduct,
    val autoPlay: Boolean,
) : Parcelable {

    /**
     * These derived values are computed from product at construction and are not written to the
     * parcel. They are rebuilt when CREATOR constructs the model again.
     */
    val title: String? = product.content?.title

    val episodeNumber: Int? = product.content?.series?.episodeNumber

    val seasonNumber: Int? = product.content?.series?.season?.seasonNumber

    val link: Link? = product.links?.page

    val episodeImage = product.content?.images?.landscapeImage

    override fun toString(): String {
        return "startTimeInMillis:[$startTimeInMillis], endTimeInMillis:[$endTimeInMillis], title:$title"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(startTimeInMillis)
        dest.writeLong(endTimeInMillis)
        dest.writeParcelable(product, flags)
        // The boolean is written as 1 or 0 and read back as true for any non-zero value.
        dest.writeInt(if (autoPlay) 1 else 0)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<PushNextEpisodeUiModel> = object : Parcelable.Creator<PushNextEpisodeUiModel> {
            override fun createFromParcel(parcel: Parcel): PushNextEpisodeUiModel {
                // Reads in write order: two longs, then the product, then the autoplay int. A null
                // product fails the non-null assertion.
                return PushNextEpisodeUiModel(
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readParcelable(PushNextEpisodeUiModel::class.java.classLoader)!!,
                    parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<PushNextEpisodeUiModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
