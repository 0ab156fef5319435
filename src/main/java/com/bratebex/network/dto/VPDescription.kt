/*
 * Carries editorial text plus two optional CommentatorLocationData blocks parsed from JSON. They
 * are parcelled in declaration order, with the string written bare and each block behind a 0/1
 * presence flag.
 */
package com.bratebex.network.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
data class VPDescription(

    @field:SerializedName("editorial")
    var editorial: String? = null,

    @field:SerializedName("location")
    var location: CommentatorLocationData? = null,

    @field:SerializedName("commentators")
    var commentators: CommentatorLocationData? = null

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * location and commentators share a type, so swapping their order here or in writeToParcel
     * would not fail; it would silently exchange the two values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null
        else CommentatorLocationData.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null
        else CommentatorLocationData.CREATOR.createFromParcel(parcel)
    )

    /**
     * editorial comes first with no flag because writeString stores null itself.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(editorial)

        if (location == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            location?.writeToParcel(out, flags)
        }

        if (commentators == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            commentators?.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<VPDescription> {
        override fun createFromParcel(parcel: Parcel): VPDescription {
            return VPDescription(parcel)
        }

        override fun newArray(size: Int): Array<VPDescription?> {
            return arrayOfNulls(size)
        }
    }
}
