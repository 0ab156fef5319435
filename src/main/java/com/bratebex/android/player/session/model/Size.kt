package com.bratebex.android.player.session.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * A width and height in pixels (or grid cells, for a thumbnail tile's grid), parcelled as two ints.
 */
@Serializable
data class Size(
    val width: Int,
    val height: Int,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(width)
        dest.writeInt(height)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Size> = object : Parcelable.Creator<Size> {
            override fun createFromParcel(parcel: Parcel) = Size(parcel.readInt(), parcel.readInt())

            override fun newArray(size: Int): Array<Size?> = arrayOfNulls(size)
        }
    }
}
