/*
 * Holds a viewer's per-item state (starred, rating, entitlement, rental window, progress and
 * continue-watching data), which Gson fills by the serialized names. It is passed between Android
 * components as a Parcelable. writeToParcel and UserCreator.createFromParcel must handle the
 * fields in exactly the same order. Each nullable nested object is framed by an int flag: 0 means
 * null, and 1 is followed by the object's own parcel data. Adding or reordering a field means
 * changing both methods together.
 */
package com.bratebex.network.dto

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime
import com.google.gson.annotations.SerializedName
data class VPUser(
    @SerializedName("starred") var starred: Boolean,
    @SerializedName("userRating") var userRating: String?,
    @SerializedName("entitled") var entitled: Boolean,
    @SerializedName("rented") var rented: Boolean,
    @SerializedName("rentedCreationDate") var rentedCreationDate: DateTime?,
    @SerializedName("rentedExpirationDate") var rentedExpirationDate: DateTime?,

    @SerializedName("progress") var progress: VPProgress?,

    @SerializedName("continueWatching") val continueWatching: VPContinueWatching?,

    @SerializedName("continueWatchingSeries") val continueWatchingSeries: VPContinueWatchingSeries?

) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans are written as ints, 1 for true and 0 for false, and the reader treats any
        // nonzero value as true.
        dest.writeInt(if (starred) 1 else 0)
        dest.writeString(userRating)
        dest.writeInt(if (entitled) 1 else 0)
        dest.writeInt(if (rented) 1 else 0)
        // The dates go through Java serialization, and the reader casts the result back to
        // DateTime?.
        dest.writeSerializable(rentedCreationDate)
        dest.writeSerializable(rentedExpirationDate)
        // The presence flag tells the reader whether to call VPProgress's creator at all. Without
        // it, a null could not be told apart from data that follows.
        if (progress == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            progress!!.writeToParcel(dest, flags)
        }
        if (continueWatching == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            continueWatching.writeToParcel(dest, flags)
        }

        if (continueWatchingSeries == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            continueWatchingSeries.writeToParcel(dest, flags)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VPUser> = UserCreator()
    }

    class UserCreator : Parcelable.Creator<VPUser> {
        /**
         * Reads in the same order that writeToParcel wrote. For example, a parcel starting 1,
         * rating, 0, 1 yields starred=true, entitled=false and rented=true.
         */
        override fun createFromParcel(parcel: Parcel): VPUser = VPUser(
            starred = parcel.readInt() != 0,
            userRating = parcel.readString(),
            entitled = parcel.readInt() != 0,
            rented = parcel.readInt() != 0,
            rentedCreationDate = parcel.readSerializable() as DateTime?,
            rentedExpirationDate = parcel.readSerializable() as DateTime?,
            progress = if (parcel.readInt() == 0) {
                null
            } else {
                VPProgress.CREATOR.createFromParcel(parcel)
            },
            continueWatching = if (parcel.readInt() == 0) {
                null
            } else {
                VPContinueWatching.CREATOR.createFromParcel(parcel)
            },

            continueWatchingSeries = if (parcel.readInt() == 0) {
                null
            } else {
                VPContinueWatchingSeries.CREATOR.createFromParcel(parcel)
            }

        )

        override fun newArray(size: Int): Array<VPUser?> = arrayOfNulls(size)
    }

}
