/*
 * Describes one offer's time window with optional plan info. isActiveNow builds a Joda Interval
 * over start and end and asks whether the current instant lies inside it, treating the start as
 * inclusive and the end as exclusive. Parceling writes start, end, then a presence flag, followed
 * by planInfo only when the flag is 1.
 */
package com.bratebex.network.dto

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime
import org.joda.time.Interval
import com.google.gson.annotations.SerializedName
data class ProductAvailability(
    @SerializedName("start")
    val start: DateTime?,
    @SerializedName("end")
    val end: DateTime?,
    @SerializedName("planInfo")
    val planInfo: VPPlanInfo?
) : Parcelable {
    // An end before the start makes Interval throw; that counts as not active
    val isActiveNow: Boolean
        get() {
            return try {
                // Joda treats a null start or end as the current instant. Example: with start
                // 10:00 and end 12:00, a check at 11:00 gives true and a check at 12:00 gives
                // false.
                Interval(start, end).containsNow()
            } catch (e: IllegalArgumentException) {
                false
            }
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(start)
        dest.writeSerializable(end)
        // Flag 0 means no plan info follows; createFromParcel reads the same int to decide.
        if (planInfo == null) {
            dest.writeInt(0)
            return
        } else {
            dest.writeInt(1)
            planInfo.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ProductAvailability> =
            object : Parcelable.Creator<ProductAvailability> {
                // Reads start, end and the flag in write order, then nested plan info only when
                // the flag is nonzero.
                override fun createFromParcel(parcel: Parcel): ProductAvailability {
                    return ProductAvailability(
                        parcel.readSerializable() as DateTime?,
                        parcel.readSerializable() as DateTime?,
                        if (parcel.readInt() == 0) null else VPPlanInfo.CREATOR.createFromParcel(
                            parcel
                        )
                    )
                }

                override fun newArray(size: Int): Array<ProductAvailability?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
