/*
 * Holds a title's overall availability window plus optional per-offer availability, filled by Gson
 * from the JSON keys named in the annotations and passed between Android components as a
 * Parcelable. writeToParcel writes start and end, then each of the four optional
 * ProductAvailability fields behind an int presence flag, then planInfo with no flag. CREATOR
 * reads the values back in exactly that order. Adding or reordering a field means changing writer
 * and reader together, or every later value is read from the wrong offset.
 */
package com.bratebex.network.dto

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime
import com.google.gson.annotations.SerializedName
/**
 * CREATOR is declared by hand in the companion object below, so the lint check for a missing
 * creator is silenced.
 */
@Suppress("ParcelCreator")
data class Availability(
    @SerializedName("start")
    @JvmField
    var start: DateTime? = DateTime.now(),
    @SerializedName("end")
    @JvmField
    var end: DateTime? = DateTime.now(),
    @SerializedName("svodUpcoming")
    val svodUpcoming: ProductAvailability? = null,
    @SerializedName("svod")
    val svod: ProductAvailability? = null,
    @SerializedName("tvod")
    val tvod: ProductAvailability? = null,
    @SerializedName("est")
    val est: ProductAvailability? = null,
    @SerializedName("planInfo")
    val planInfo: VPPlanInfo = VPPlanInfo(false, false, false, "", null, null)
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // DateTime goes through Java serialization; a null is written and read back as null.
        dest.writeSerializable(start)
        dest.writeSerializable(end)
        // Flag 0 marks an absent offer, so the reader skips the nested read; flag 1 means a full
        // ProductAvailability follows.
        if (svodUpcoming == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            svodUpcoming.writeToParcel(dest, flags)
        }
        if (svod == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            svod.writeToParcel(dest, flags)
        }
        if (tvod == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            tvod.writeToParcel(dest, flags)
        }
        if (est == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            est.writeToParcel(dest, flags)
        }
        // planInfo is non-null, so it has no flag and the reader always reads it.
        planInfo.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<Availability> =
            object : Parcelable.Creator<Availability> {
                // Arguments are positional and follow the write order: start, end, svodUpcoming,
                // svod, tvod, est, planInfo.
                override fun createFromParcel(parcel: Parcel): Availability {
                    return Availability(
                        parcel.readSerializable() as DateTime?,
                        parcel.readSerializable() as DateTime?,
                        if (parcel.readInt() == 0) null else ProductAvailability.CREATOR.createFromParcel(
                            parcel
                        ),
                        if (parcel.readInt() == 0) null else ProductAvailability.CREATOR.createFromParcel(
                            parcel
                        ),
                        if (parcel.readInt() == 0) null else ProductAvailability.CREATOR.createFromParcel(
                            parcel
                        ),
                        if (parcel.readInt() == 0) null else ProductAvailability.CREATOR.createFromParcel(
                            parcel
                        ),
                        VPPlanInfo.CREATOR.createFromParcel(parcel),
                    )
                }

                override fun newArray(size: Int): Array<Availability?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
