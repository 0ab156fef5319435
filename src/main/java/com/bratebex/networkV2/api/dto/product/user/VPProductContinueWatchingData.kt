/*
 * Parcelable pair of strings describing a product's continue-watching state. isNew is true only
 * when the type equals NEW, and the type defaults to DEFAULT when the constructor gets no value.
 */
package com.bratebex.networkV2.api.dto.product.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VPProductContinueWatchingData(
    @SerializedName("continueWatchingType") val continueWatchingType: String? = TYPE_DEFAULT,
    @SerializedName("continueWatchingSubtype") val continueWatchingSubtype: String? = null
) : Parcelable {

    val isNew get() = continueWatchingType == TYPE_NEW

    override fun describeContents() = 0

    /**
     * Both strings may be null. The write order must match createFromParcel, which reads the type
     * and then the subtype.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(continueWatchingType)
        dest.writeString(continueWatchingSubtype)
    }

    companion object CREATOR : Parcelable.Creator<VPProductContinueWatchingData> {

        private const val TYPE_NEW = "NEW"

        private const val TYPE_DEFAULT = "DEFAULT"

        override fun createFromParcel(parcel: Parcel): VPProductContinueWatchingData {
            val continueWatchingType = parcel.readString()
            val continueWatchingSubtype = parcel.readString()
            return VPProductContinueWatchingData(continueWatchingType, continueWatchingSubtype)
        }

        override fun newArray(size: Int): Array<out VPProductContinueWatchingData?> {
            return arrayOfNulls(size)
        }
    }
}
