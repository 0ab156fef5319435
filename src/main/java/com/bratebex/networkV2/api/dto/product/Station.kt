/*
 * Wraps an optional station image model so that Gson can fill it from the "images" key and it can
 * be sent through a Parcel. A leading int marks whether images is present, and the creator reads
 * that marker before it decides whether to rebuild the nested model.
 */
package com.bratebex.networkV2.api.dto.product

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Station(@SerializedName("images") val images: VPStationImageModel?) : Parcelable {

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Station) return false

        if (images != other.images) return false

        return true
    }

    override fun hashCode(): Int = images?.hashCode() ?: 0

    override fun toString(): String {
        return "Station(images=$images)"
    }

    /**
     * When images is present, the parcel holds 1 followed by the nested model's own fields but not
     * its class name, which is why the creator calls the nested CREATOR directly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Handle nullable types
        if (images == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            images.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Station> = StationCreator()
    }

    class StationCreator : Parcelable.Creator<Station> {
        override fun createFromParcel(parcel: Parcel): Station {

            val imageNullable: VPStationImageModel?

            // Case of nullable type
            if (parcel.readInt() == 0) {
                imageNullable = null
            } else {
                imageNullable = VPStationImageModel.CREATOR.createFromParcel(parcel)
            }

            return Station(imageNullable)
        }

        override fun newArray(size: Int): Array<Station?> = arrayOfNulls(size)
    }
}
