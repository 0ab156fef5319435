/*
 * Defines two payload-free player actions, Next and Previous, as singleton Parcelable subtypes of
 * a sealed class. Each writes one placeholder Int, and its creator consumes that Int and returns
 * the existing object, so unparcelling never produces a second instance.
 */
package com.bratebex.android.player.session.actions

import android.os.Parcel
import android.os.Parcelable

sealed class PlayerAction : Parcelable {
    data object Next : PlayerAction() {
        @JvmField
        val CREATOR: Parcelable.Creator<Next?> = NextActionCreator()

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The 1 carries no meaning; it only gives NextActionCreator something to read back so
            // the parcel position stays aligned.
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        class NextActionCreator : Parcelable.Creator<Next?> {
            override fun createFromParcel(parcel: Parcel): Next? {
                // The value is discarded; reading it keeps the parcel cursor in step with
                // writeToParcel.
                parcel.readInt()
                return Next
            }

            override fun newArray(size: Int): Array<Next?> {
                return arrayOfNulls(size)
            }
        }
    }

    data object Previous : PlayerAction() {
        @JvmField
        val CREATOR: Parcelable.Creator<Previous?> = PreviousActionCreator()

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        class PreviousActionCreator : Parcelable.Creator<Previous?> {
            override fun createFromParcel(parcel: Parcel): Previous? {
                // The same placeholder read as in Next; the singleton Previous is returned
                // whatever the Int held.
                parcel.readInt()
                return Previous
            }

            override fun newArray(size: Int): Array<Previous?> {
                return arrayOfNulls(size)
            }
        }
    }
}
