/*
 * Holds the single optional fallback image that a station carries, which Gson fills from
 * "fallbackImage", and exposes that image's template string. The model is parcelled as one
 * nullable Parcelable, so a null image round-trips as null.
 */
package com.bratebex.networkV2.api.dto.product

import com.bratebex.network.dto.VPImage

import com.google.gson.annotations.SerializedName

class VPStationImageModel(
        @SerializedName("fallbackImage") private val fallbackImage: VPImage?) : android.os.Parcelable {

    /**
     * Returns null when there is no fallback image, and otherwise returns its template as is.
     */
    fun getFallbackImageUrl() = fallbackImage?.template

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VPStationImageModel) return false

        if (fallbackImage != other.fallbackImage) return false

        return true
    }

    override fun hashCode(): Int = fallbackImage?.hashCode() ?: 0

    override fun toString(): String = "VPStationImageModel(mFallbackImage=$fallbackImage)"

    /**
     * writeParcelable stores the class name ahead of the fields. The creator passes this class's
     * loader to readParcelable so that the name can be resolved back to VPImage.
     */
    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeParcelable(fallbackImage, flags)
    }

    companion object {
        @JvmField val CREATOR: android.os.Parcelable.Creator<VPStationImageModel> = VPStationImageModelCreator()
    }

    class VPStationImageModelCreator : android.os.Parcelable.Creator<VPStationImageModel> {
        override fun createFromParcel(parcel: android.os.Parcel): VPStationImageModel {
            val classLoader = VPStationImageModel::class.java.classLoader
            return VPStationImageModel(parcel.readParcelable<VPImage>(classLoader))
        }

        override fun newArray(count: Int) = arrayOfNulls<VPStationImageModel>(count)
    }
}
